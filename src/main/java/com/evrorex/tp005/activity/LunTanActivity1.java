package com.evrorex.tp005.activity;

import android.app.Activity;

/**
 * A forum category's posts; opened with its extras, it has no content of its own yet.
 */
public class LunTanActivity1 extends Activity {
}
