/*
 * Small UI helpers: a dp-to-pixel shortcut and a two-button alert dialog.
 */
package com.evrorex.tp005.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ToolUtils {

	public static int dip2px(Context context, float dpValue) {
		return Dp2pxUtil.dip2px(context, dpValue);
	}

	/**
	 * Shows a message with a positive and a negative button.
	 */
	public static void showInfoDialog(Context context, String message, String title, String positiveText,
			DialogInterface.OnClickListener positive, String negativeText, DialogInterface.OnClickListener negative) {
		// A null listener still lets its button close the dialog, because AlertDialog buttons
		// dismiss after their listener runs. The parameters take message before title.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(positiveText, positive).setNegativeButton(negativeText, negative).show();
	}
}
