/*
 * Shows forum categories in a pull-to-refresh list that loads pages on demand. A refresh resets
 * page to 0 and requests tag "list", which replaces the whole list. Load-more increments page and
 * requests tag "more", which appends hand-parsed rows to the list the adapter holds. onFinish
 * routes by tag, decides whether more pages may be loaded, and ends the list's refresh or load
 * state. Tapping a row opens LunTanActivity1 with that category's name and id.
 */
package com.evrorex.tp005.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.IApplication;
import com.evrorex.tp005.MCResource;
import com.evrorex.tp005.bean.LunTanBean;
import com.evrorex.tp005.network.HttpFactory;
import com.evrorex.tp005.view.LikeNeteasePull2RefreshListView;
import com.norlarel.templt.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LunTanActivity extends BaseActivity {

	private LikeNeteasePull2RefreshListView lv;
	private List<LunTanBean> mList;
	/**
	 * Zero-based page index sent with each request; 0 is the first page.
	 */
	private int page = 0;
	private TeaCultureAdapter6 adapter;

	private DisplayImageOptions options;
	private MCResource res;

	@Override
	protected void setContentView() {
		// The layout and list ids are looked up by name through MCResource, while the adapter uses
		// R ids directly.
		res=MCResource.getInstance(this);
		this.setContentView(res.getLayoutId("activity_luntan"));
	}

	@Override
	protected void initView() {
		lv= (LikeNeteasePull2RefreshListView) findViewById(res.getViewId("lv"));

		lv.setOnRefreshListener(new LikeNeteasePull2RefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pull gestures clear this base-class flag before sending a request, and a
				// successful reply sets it back to true.
				is_alert_request_dialog = false;
				page = 0;
				refreshList();
				// Load-more stays off until a "list" reply with more than nine rows turns it back
				// on.
				lv.setCanLoadMore(false);
			}
		});

		lv.setOnLoadListener(new LikeNeteasePull2RefreshListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				is_alert_request_dialog = false;
				// The page is advanced before the request; onFinish rolls it back if it fails.
				page = page + 1;
				loadMoreList();
			}
		});

		options = new DisplayImageOptions.Builder().cacheInMemory(true)
		           .cacheOnDisc(true)
		           .displayer(new FadeInBitmapDisplayer(300))
		           .bitmapConfig(Bitmap.Config.RGB_565)
		           .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		           .build();
	}

	@Override
	protected void setOnClickListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// the list view's first row is its refresh header
				LunTanBean bean=mList.get(position-1);
				Intent i=new Intent();
				i.setClass(LunTanActivity.this, LunTanActivity1.class);
				i.putExtra("title", bean.getCatname());
				i.putExtra("catid", bean.getCatid());
				startActivity(i);
			}
		});
	}

	private void refreshList() {
		// Resets the page here as well, so processLogic also starts from the first page.
		page = 0;
		request = HttpFactory.getLunTan(LunTanActivity.this, this,
	       		  "forum_cat" , ""+page,"list");
		request.setDebug(true);
	}

	private void loadMoreList() {
		request = HttpFactory.getLunTan(LunTanActivity.this, this,
	       		  "forum_cat" , ""+page,"more");
		request.setDebug(true);
	}

	@Override
	protected void processLogic() {
		refreshList();
	}

	@Override
	public void onFinish(boolean success, String respond, String threadName) {
		// Unlike the other screens, the base handler runs before the list is updated.
		super.onFinish(success, respond, threadName);
		if (success) {
			if (threadName.equals("list")) {
				if (respond.length() > 6) {
					mList = JSON.parseArray(respond, LunTanBean.class);
					// Ten or more rows enable load-more: a reply of 10 rows enables it, and one of
					// 9 disables it.
					if(mList.size()>9){
						lv.setCanLoadMore(true);
					}else{
						lv.setCanLoadMore(false);
					}
				}else{
				  alertToast("暂无数据");	
				}
				
				// The adapter is rebuilt even after a short reply, using whatever mList held
				// before. Before any successful load that is null, and getCount then returns 0.
				adapter = new TeaCultureAdapter6(mList, LunTanActivity.this);
				lv.setAdapter(adapter);
				lv.onRefreshComplete();
			}else if("more".equals(threadName)){
				if (respond.length() > 6) {
					JSONArray array;
					try {
						// The "more" page is parsed by hand and every key is required; a missing
						// key throws, ends load-more, and keeps and shows the rows already added.
						array = new JSONArray(respond);
						for (int i = 0; i < array.length(); i++) {
							JSONObject jo = (JSONObject) array.get(i);
							LunTanBean bean = new LunTanBean();
							bean.setCatid(jo.getString("catid"));
							bean.setCatname(jo.getString("catname"));
							bean.setCount(jo.getString("count"));
							bean.setThumb(jo.getString("thumb"));

							// Appends to the same list object the adapter was built with, so
							// notifyDataSetChanged shows the new rows.
							mList.add(bean);
						}
						lv.onLoadMoreComplete();
						// 刷新adapter
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
						alertToast("没有更多数据");
						lv.setCanLoadMore(false);
						lv.onLoadMoreComplete();
						adapter.notifyDataSetChanged();
					}

				} else {
					alertToast("没有更多数据");
					lv.setCanLoadMore(false);
					lv.onLoadMoreComplete();
				}

				// Runs after every branch above, so it repeats the completion call each branch
				// already made.
				lv.onLoadMoreComplete();
			}
			
			is_alert_request_dialog = true;
		} else if ("list".equals(threadName)) {
			lv.onRefreshComplete();
		} else if ("more".equals(threadName)) {
			// For example, a failed request for page 2 sets page back to 1, so the next load-more
			// asks for page 2 again.
			page = page - 1;
			lv.onLoadMoreComplete();
		}
	}

	public void goBack(View v) {
		finish();
	}

	public class TeaCultureAdapter6 extends BaseAdapter {

		private List<LunTanBean> list;
		private Context context;
		private LayoutInflater inflater;
		private LunTanBean bean;

		public TeaCultureAdapter6(List<LunTanBean> list, Context context) {
			this.list = list;
			this.context = context;
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Inflates a fresh row on every call and ignores convertView, so no view state carries
			// over from one row to another.
			View view = inflater.inflate(R.layout.item_tea_culture9, null);
			TextView title_tv = (TextView) view.findViewById(R.id.title_tv),
					 zhuti_tv = (TextView) view.findViewById(R.id.zhuti_tv),
					 tiezi_tv = (TextView) view.findViewById(R.id.tiezi_tv);
			ImageView luntan_img=(ImageView) view.findViewById(R.id.luntan_img);

			bean = list.get(position);

			title_tv.setText(bean.getCatname());
			
			// A missing or empty count shows "0"; the comment count below follows the same rule.
			if (!TextUtils.isEmpty(bean.getCount())&& bean.getCount()!=null) {
				zhuti_tv.setText(bean.getCount());
			} else {
				zhuti_tv.setText("0");
			}

		    if (!TextUtils.isEmpty(bean.getPl_number())
				&& bean.getPl_number()!=null) {
				tiezi_tv.setText(bean.getPl_number());
			} else {
				tiezi_tv.setText("0");
			}

			// With no thumbnail the image view is left as inflated. Rows are never reused, so no
			// stale image can show.
			if (!TextUtils.isEmpty(bean.getThumb())) {
				luntan_img.setVisibility(View.VISIBLE);
				luntan_img.setBackgroundDrawable(null);
				IApplication.getInstance().imageLoader.displayImage(bean.getThumb(), luntan_img,options);
			}

			return view;
		}

	}
}
