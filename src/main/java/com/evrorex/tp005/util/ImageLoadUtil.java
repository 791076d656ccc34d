package com.evrorex.tp005.util;

import android.widget.ImageView;

import com.evrorex.tp005.IApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Loads an image into a view, showing the stub resource until it arrives or when it fails.
 */
public class ImageLoadUtil {

	public void display(String url, ImageView imageView, int stubResId) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(stubResId)
				.showImageForEmptyUri(stubResId).showImageOnFail(stubResId).cacheInMemory(true).cacheOnDisk(true)
				.build();
		IApplication.getInstance().imageLoader.displayImage(url, imageView, options);
	}
}
