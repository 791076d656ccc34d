/*
 * Pages through a fixed list of ImageViews, one page per view, and uses the view itself as the
 * page key.
 */
package com.evrorex.tp005.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrorex.tp005.bean.ShopImgBean;

import java.util.List;

/**
 * The banner pages of a goods detail, one image view each.
 */
public class MyPagerAdapter3 extends PagerAdapter {

	private List<ImageView> imageViews;

	public MyPagerAdapter3(Context context, List<ImageView> imageViews, ShopImgBean imgs) {
		this.imageViews = imageViews;
	}

	@Override
	public int getCount() {
		return imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same view object is reused each time its page comes back, so destroyItem must have
		// removed it from the container first; otherwise addView fails because the view already
		// has a parent.
		ImageView view = imageViews.get(position);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
