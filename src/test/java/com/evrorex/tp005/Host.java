package com.evrorex.tp005;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.ServerSocket;

import com.evrorex.tp005.network.HttpRequest;

import floats.view.FloatWindowTest;
import floats.view.FloatWindowTest2;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.AppServer;

/**
 * The host's part for the tests and the start: the replacement server, and starting screens as
 * the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {

	protected static AppServer server;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			server = new AppServer(Integer.getInteger("port", 0));
		}
		Constant.server = server.url();
	}

	@After
	public void forgetFloats() {
		// the floating buttons are app-wide singletons; each test starts with none shown
		FloatWindowTest.getIntence().flage = false;
		FloatWindowTest2.getIntence().flage = false;
		Constant.orderList.clear();
	}

	/** Points the app at a port where nothing listens, as when the network is down. */
	public static void networkDown() throws IOException {
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		Constant.server = "http://127.0.0.1:" + closed.getLocalPort() + "/app";
	}

	/** Runs the main thread until every request has been answered and its reply handled. */
	public static void settle() throws InterruptedException {
		for (int i = 0; i < 2000; i++) {
			boolean busy = requestsRunning();
			shadowOf(Looper.getMainLooper()).idle();
			if (!busy && !requestsRunning()) {
				return;
			}
			Thread.sleep(5);
		}
		fail("the server did not answer");
	}

	private static boolean requestsRunning() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof HttpRequest && t.isAlive()) {
				return true;
			}
		}
		return false;
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Clicks the view that shows the given word, as a finger on it would. */
	public static void click(View root, String word) {
		View view = find(root, word);
		if (view == null) {
			fail("nothing shows " + word);
		}
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	private static View find(View view, String word) {
		if (view instanceof TextView && word.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), word);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Scrolls the list to its end as a finger would, and lets what that loads arrive. */
	public static void scrollToEnd(ListView list) throws InterruptedException {
		for (int i = 0; i < 5; i++) {
			list.scrollListBy(list.getHeight());
		}
		settle();
	}

	public static <T extends Activity> T launch(Class<T> screen, Intent intent) throws InterruptedException {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		settle();
		return activity;
	}

	/** The screen that from started last, started as Android would start it. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			fail("no screen was started");
		}
		return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}
}
