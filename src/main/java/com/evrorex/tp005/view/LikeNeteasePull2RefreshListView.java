/*
 * Tracks pulls in dispatchTouchEvent, setting a TextView header's height to half the finger's
 * travel, and tracks reaching the list end in onScroll. The refreshing and loadingMore flags block
 * repeats until the owner calls onRefreshComplete or onLoadMoreComplete.
 */
package com.evrorex.tp005.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose first header is its pull header: pulling down at the top past the threshold
 * refreshes, and reaching the end while load-more is on loads more, once until
 * onLoadMoreComplete.
 */
public class LikeNeteasePull2RefreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	/** How far, in dp, the header must be pulled to refresh. */
	private static final int THRESHOLD_DP = 60;

	private TextView header;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	/**
	 * canLoadMore starts false, so load-more stays off until setCanLoadMore(true) is called.
	 */
	private boolean canLoadMore, loadingMore, refreshing;
	/**
	 * -1 means no pull is being tracked for the current touch.
	 */
	private float startY = -1;
	private int pulled;

	public LikeNeteasePull2RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		// Added as a non-selectable header before any other, at height 0, so it stays hidden until
		// pulled.
		addHeaderView(header, null, false);
		setOnScrollListener(this);
		showHeader(0, "");
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
	}

	public void onRefreshComplete() {
		refreshing = false;
		showHeader(0, "");
	}

	public void onLoadMoreComplete() {
		loadingMore = false;
	}

	private void showHeader(int height, String text) {
		header.setText(text);
		header.setHeight(height);
	}

	private boolean atTop() {
		// The list is at top when the first row is visible and not scrolled partly above the top
		// edge; an empty list counts as at top.
		return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
	}

	/** Watches every touch, also those that start on a header such as a grid, which takes them first. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// At density 2, 60 dp is 120 px; because pulled is half the finger's travel, the finger
		// must move more than 240 px down.
		int threshold = (int) (THRESHOLD_DP * getResources().getDisplayMetrics().density);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = atTop() && !refreshing ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (startY >= 0) {
				pulled = (int) Math.max(0, (ev.getY() - startY) / 2);
				showHeader(pulled, pulled > threshold ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// CANCEL is handled like UP, so a cancelled gesture past the threshold also refreshes.
			// The header then stays at threshold height until onRefreshComplete.
			if (startY >= 0 && pulled > threshold && refreshListener != null) {
				refreshing = true;
				showHeader(threshold, "正在刷新...");
				refreshListener.onRefresh();
			} else if (!refreshing) {
				showHeader(0, "");
			}
			startY = -1;
			pulled = 0;
			break;
		}
		// The event always goes on to the list, so it still scrolls and takes clicks while a pull
		// is tracked.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Loads more only when the last item (the header counts) is on screen with its bottom
		// inside the bottom padding; for example, 5 items visible from position 15 of 20.
		if (!canLoadMore || loadingMore || loadMoreListener == null || visibleItemCount == 0
				|| firstVisibleItem + visibleItemCount < totalItemCount
				|| getChildAt(visibleItemCount - 1).getBottom() > getHeight() - getPaddingBottom()) {
			return;
		}
		loadingMore = true;
		loadMoreListener.onLoadMore();
	}
}
