package com.evrorex.tp005.util;

import android.content.Context;

/**
 * Converts between dp and pixels at the screen's density, rounding to the nearest pixel.
 */
public class Dp2pxUtil {

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
}
