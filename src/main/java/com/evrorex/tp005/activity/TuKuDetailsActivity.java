package com.evrorex.tp005.activity;

import android.app.Activity;

/**
 * A picture's detail; opened with its extras, it has no content of its own yet.
 */
public class TuKuDetailsActivity extends Activity {
}
