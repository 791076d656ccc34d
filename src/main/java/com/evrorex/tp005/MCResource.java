/*
 * Turns a resource name into its numeric id in the app's own package, one method per resource
 * type; each getInstance call makes a fresh instance.
 */
package com.evrorex.tp005;

import android.content.Context;
import android.content.res.Resources;

/**
 * Looks up resource ids by name.
 */
public class MCResource {

	private Resources resources;
	private String packageName;

	private MCResource(Context context) {
		resources = context.getResources();
		packageName = context.getPackageName();
	}

	public static MCResource getInstance(Context context) {
		return new MCResource(context);
	}

	public int getLayoutId(String name) {
		// getIdentifier returns 0 when no resource has that name and type, so callers must check
		// before using the id.
		return resources.getIdentifier(name, "layout", packageName);
	}

	public int getViewId(String name) {
		return resources.getIdentifier(name, "id", packageName);
	}

	public int getDrawableId(String name) {
		return resources.getIdentifier(name, "drawable", packageName);
	}
}
