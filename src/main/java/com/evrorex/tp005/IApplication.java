/*
 * Keeps the one Application object reachable through a static field set in onCreate, along with
 * the image loader that ImageLoadUtil uses and a private preferences file named "config" that
 * holds string and boolean settings.
 */
package com.evrorex.tp005;

import android.app.Application;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's Application: holds the shared image loader and the saved settings (login, cart).
 */
public class IApplication extends Application {

	private static IApplication instance;
	public ImageLoader imageLoader;
	private SharedPreferences sp;

	/**
	 * Null until the Application's onCreate has run.
	 */
	public static IApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		sp = getSharedPreferences("config", MODE_PRIVATE);
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
	}

	/** Null when the key was never saved. */
	public String getStrValue(String key) {
		return sp.getString(key, null);
	}

	public void setStrValue(String key, String value) {
		// commit writes synchronously, so the value is on disk when this returns.
		sp.edit().putString(key, value).commit();
	}

	public boolean getBooleanValue(String key) {
		return sp.getBoolean(key, false);
	}

	public void setBooleanValue(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}
}
