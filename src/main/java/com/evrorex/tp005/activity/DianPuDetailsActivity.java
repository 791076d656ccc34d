package com.evrorex.tp005.activity;

import android.app.Activity;

/**
 * A shop's detail; opened with its extras, it has no content of its own yet.
 */
public class DianPuDetailsActivity extends Activity {
}
