/*
 * Runs one blocking GET on a worker thread and posts the outcome through a Handler on the main
 * looper. After an I/O failure the listener is still called, with success false and an empty
 * reply.
 */
package com.evrorex.tp005.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One GET to the server on its own thread, named after the screen's thread name; the reply is
 * handed to the listener on the main thread.
 */
public class HttpRequest extends Thread {

	public interface Listener {
		void onFinish(boolean success, String respond, String threadName);
	}

	private final String url;
	private final Listener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * volatile because setDebug runs on the caller's thread while run reads the flag on the
	 * request thread.
	 */
	private volatile boolean debug;

	/**
	 * Package-private, so requests are made through HttpFactory.send; the thread name given here
	 * is the one onFinish receives back through getName.
	 */
	HttpRequest(String url, Listener listener, String threadName) {
		super(threadName);
		this.url = url;
		this.listener = listener;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	@Override
	public void run() {
		boolean success = false;
		String respond = "";
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			respond = out.toString("UTF-8");
			// The status is read after the body. A failure anywhere before this point leaves
			// respond empty, because it is assigned only once the whole body has been read.
			success = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			Log.w("HttpRequest", url, e);
		}
		if (debug) {
			Log.d("HttpRequest", url + " --> " + respond);
		}
		final boolean ok = success;
		final String body = respond;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onFinish(ok, body, getName());
			}
		});
	}
}
