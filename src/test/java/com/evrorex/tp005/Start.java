package com.evrorex.tp005;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrorex.tp005.activity.MainActivity;

import org.junit.Test;

/**
 * The start, not a test: runs the replacement server, launches MainActivity under Robolectric
 * (the app's host here), lets the replies arrive and prints what the screen shows.
 * Run: mvn -q test -Dtest=Start (-Dport=N for a set port).
 */
public class Start extends Host {

	@Test
	public void start() throws Exception {
		Activity main = launch(MainActivity.class, null);
		System.out.println("Server: " + Constant.server);
		System.out.println("Screen: " + main.getClass().getSimpleName());
		print(main.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
