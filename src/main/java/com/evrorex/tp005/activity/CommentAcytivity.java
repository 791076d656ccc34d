package com.evrorex.tp005.activity;

import android.app.Activity;

/**
 * The comments on a goods item; opened with its extras, it has no content of its own yet.
 */
public class CommentAcytivity extends Activity {
}
