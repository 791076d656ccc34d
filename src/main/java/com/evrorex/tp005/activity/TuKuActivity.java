/*
 * Shows a two-column grid of picture items fetched page by page through HttpFactory.getTukuList,
 * with a pull-to-refresh list that supplies the refresh and load-more gestures. Requests are
 * tagged "list" or "more", and onFinish uses that tag to choose a branch. "list" replaces mList
 * and builds a new grid adapter, "more" appends parsed items to the same list, and a "diqu"
 * response replaces the area options. The sort and order fields set by time() and price() are sent
 * with every request, and the page field moves with refresh, load-more and failures. A tap on a
 * grid cell opens TuKuDetailsActivity with that item's itemid.
 */
package com.evrorex.tp005.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.MCResource;
import com.evrorex.tp005.adapter.GoodsListViewAdapter1;
import com.evrorex.tp005.adapter.NewsAdapter;
import com.evrorex.tp005.adapter.SearchClassifyAdapter;
import com.evrorex.tp005.bean.ClassBean;
import com.evrorex.tp005.bean.CommonListBean;
import com.evrorex.tp005.network.HttpFactory;
import com.evrorex.tp005.util.Dp2pxUtil;
import com.evrorex.tp005.util.ImageLoadUtil;
import com.evrorex.tp005.view.LikeNeteasePull2RefreshListView;
import com.norlarel.templt.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图库
 */
public class TuKuActivity extends BaseActivity {

	private static String TAG = "CategoryListActivity";

	private GoodsListViewAdapter1 mListViewAdapter;
	private NewsAdapter mNewsAdapter;
	private ListView classfy_lv;
	private GridView mgv;
	private View view;
	private LikeNeteasePull2RefreshListView refresh_lv;
	private LinearLayout time_lin, shunxu_lin, hangye_lin, diqu_lin;
	private ImageButton search_ibt, search_ibt1;
	private FrameLayout fL;
	private WindowManager.LayoutParams lp;

	private ClassfyAdapter mTOPAdapter;
	private TextView time_tv, title_tv, sales_tv, price_tv, renqi_tv;
	private MCResource res;

	private String catid, pid, moduleid;
	private String areaid;
	private String num, area;
	/**
	 * True while the area dropdown is closed. renqi flips it, and choosing an area sets it back to
	 * true.
	 */
	private Boolean mark = true;
	private List<ClassBean> mDiqu = new ArrayList<ClassBean>();

	/**
	 * Page index sent to the server. refreshList sets it to 0, onLoadMore raises it before
	 * requesting, and a failed "more" request lowers it again.
	 */
	private int page = 0;

	/**
	 * Remembers the last sort tap. It is 0 or 1 for time and 2 or 3 for price, and it decides
	 * which order the next tap picks.
	 */
	private int n = 0;
	private int pagesize = 10;
	private List<CommonListBean> mList = new ArrayList<CommonListBean>();
	private String sort = "time", sx = "dx";
	/**
	 * state is 1 while the search toggle hides refresh_lv and 0 while it shows it. screenWidth
	 * sets the grid cell height.
	 */
	private int screenWidth, screenHeigh, state = 1;

	@Override
	protected void setContentView() {
		res = MCResource.getInstance(this);
		setContentView(res.getLayoutId("activity_category_list12"));
	}

	@Override
	protected void initView() {

		refresh_lv = (LikeNeteasePull2RefreshListView) findViewById(res
				.getViewId("refresh_lv"));
		view = LayoutInflater.from(this).inflate(
				res.getLayoutId("lv_inc_top3"), null);
		// refresh_lv gets an adapter with zero rows, so it carries only the header and the pull
		// and load gestures.
		refresh_lv.addHeaderView(view);
		refresh_lv.setAdapter(new BaseAdapter() {

			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public int getCount() {
				return 0;
			}
		});
		time_lin = (LinearLayout) findViewById(res.getViewId("time_lin"));
		shunxu_lin = (LinearLayout) findViewById(res.getViewId("shunxu_lin"));
		hangye_lin = (LinearLayout) findViewById(res.getViewId("hangye_lin"));
		diqu_lin = (LinearLayout) findViewById(res.getViewId("diqu_lin"));
		classfy_lv = (ListView) findViewById(res.getViewId("classfy_lv"));

		time_tv = (TextView) findViewById(res.getViewId("time_tv"));
		title_tv = (TextView) findViewById(res.getViewId("title_tv"));
		sales_tv = (TextView) findViewById(res.getViewId("sales_tv"));
		price_tv = (TextView) findViewById(res.getViewId("price_tv"));
		renqi_tv = (TextView) findViewById(res.getViewId("renqi_tv"));

		refresh_lv
				.setOnRefreshListener(new LikeNeteasePull2RefreshListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						is_alert_request_dialog = false;
						// refreshList sets page back to 0 straight away, so the refresh request is
						// sent with page 0.
						TuKuActivity.this.page = 1;
						refreshList();
						// Load-more stays off during a refresh. The "list" branch of onFinish
						// turns it back on only when the page is full enough.
						refresh_lv.setCanLoadMore(false);
					}
				});
		refresh_lv
				.setOnLoadListener(new LikeNeteasePull2RefreshListView.OnLoadMoreListener() {
					@Override
					public void onLoadMore() {
						is_alert_request_dialog = false;
						// Raised before the request so the request asks for the next page.
						TuKuActivity.this.page++;
						loadMoreList();
					}
				});
		mgv = (GridView) findViewById(res.getViewId("mgv"));
		search_ibt = (ImageButton) findViewById(res.getViewId("search_ibt"));
		search_ibt1 = (ImageButton) findViewById(res.getViewId("search_ibt1"));
		fL = (FrameLayout) findViewById(res.getViewId("fl"));
		fL.setVisibility(View.GONE);
		// The extra stored under "pid" goes into moduleid, which is what the requests send.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			catid = bundle.getString("cat_id");
			moduleid = bundle.getString("pid");
			title_tv.setText(bundle.getString("cat_name"));
		}

		// 获取屏幕分辨率
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		screenWidth = dm.widthPixels;
		Log.d("屏幕宽", "" + screenWidth);
		screenHeigh = dm.heightPixels;
		Log.d("屏幕高", "" + screenHeigh);

		lp = this.getWindow().getAttributes();

	}

	@Override
	protected void setOnClickListener() {
		mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// The position indexes mList directly. The grid adapter holds the same list
				// object, and "more" appends to it, so the indices match.
				CommonListBean bean = mList.get(position);

				Intent intent = new Intent(TuKuActivity.this,
						TuKuDetailsActivity.class);
				intent.putExtra("id", bean.getItemid());
				startActivity(intent);
			}

		});
		search_ibt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The two search buttons swap visibility with each other and show or hide
				// refresh_lv together.
				search_ibt1.setVisibility(View.VISIBLE);
				search_ibt.setVisibility(View.GONE);
				refresh_lv.setVisibility(View.VISIBLE);
				state = 0;
			}
		});
		search_ibt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				search_ibt.setVisibility(View.VISIBLE);
				search_ibt1.setVisibility(View.GONE);
				refresh_lv.setVisibility(View.GONE);
				state = 1;
			}
		});
		classfy_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Picking an area shows its name in the label, stores areaid, closes the dropdown
				// and reloads from page 0. mark is reset so the next renqi tap opens the dropdown
				// again.
				renqi_tv.setText(mDiqu.get(position).getAreaname());
				areaid = mDiqu.get(position).getAreaid();
				classfy_lv.setVisibility(View.GONE);
				refreshList();
				mark = true;
			}
		});
	}

	public void goBack(View v) {
		finish();
	}

	

	/**
	 * Alternates the order on each tap. From n=0 it sends "xd" and sets n=1, and the next tap
	 * sends "dx" and sets n=0.
	 */
	public void time(View v) {
		if (n == 0) {
			sx = "xd";
			n = 1;
		} else {
			sx = "dx";
			n = 0;
		}
		sort = "time";
		refreshList();
	}

	/**
	 * Starting from any state other than n=2 it sends "xd" and sets n=2, and the next tap sends
	 * "dx" and sets n=3. From n=3 the cycle goes back to "xd", so coming from the time sort always
	 * starts price at "xd".
	 */
	public void price(View v) {
		if (n == 2) {
			sx = "dx";
			n = 3;
		} else {
			sx = "xd";
			n = 2;
		}
		sort = "price";
		refreshList();
	}

	public void sales(View v) {

	}

	/**
	 * Builds a new adapter from mDiqu every time the dropdown opens. With no areas loaded it only
	 * shows a toast.
	 */
	public void renqi(View v) {
		if (mDiqu.size() > 0) {
			if (mark) {
				SearchClassifyAdapter adapter = new SearchClassifyAdapter(
						mDiqu, this);
				classfy_lv.setAdapter(adapter);
				classfy_lv.setVisibility(View.VISIBLE);
				mark = false;
			} else {
				classfy_lv.setVisibility(View.GONE);
				mark = true;
			}
		} else {
			alertToast("当前无地区选项");
		}

	}


	/**
	 * Always starts from page 0. The "list" tag routes the response to the branch that replaces
	 * the data.
	 */
	private void refreshList() {
		page = 0;
		request = HttpFactory.getTukuList(this, this, "tuku", page + "", sort,
				sx, moduleid, catid, "list");
		request.setDebug(true);
	}

	/**
	 * Uses the same sort, order and ids as refreshList, with the current page and the "more" tag.
	 */
	private void loadMoreList() {
		request = HttpFactory.getTukuList(this, this, "tuku", page + "", sort,
				sx, moduleid, catid, "more");
		request.setDebug(true);
	}

	@Override
	protected void processLogic() {
		// Sends the first page request when the activity starts.
		refreshList();
	}

	@Override
	public void onFinish(boolean success, String respond, String threadName) {
		super.onFinish(success, respond, threadName);
		if (success) {
			if ("list".equals(threadName)) {
				mList = new ArrayList<CommonListBean>();
				// A body of 6 characters or fewer counts as empty, for example "[]" with length 2.
				// mList then stays a new empty list and the grid shows nothing.
				if (respond.length() > 6) {
					mList = JSON.parseArray(respond, CommonListBean.class);
					// Load-more turns on only when at least 10 items arrive. For example, 10 items
					// enable it and 7 items disable it.
					if (mList.size() > 9) {
						refresh_lv.setCanLoadMore(true);
					}else {
						refresh_lv.setCanLoadMore(false);
					}

				} else {
					alertToast("没有数据");
				}

				// A new adapter is bound to the new mList, so later "more" appends to mList show
				// up through notifyDataSetChanged.
				mTOPAdapter = new ClassfyAdapter(mList, this);
				mgv.setAdapter(mTOPAdapter);
				refresh_lv.onRefreshComplete();
				mTOPAdapter.notifyDataSetChanged();
			} else if ("more".equals(threadName)) {
				if (respond.length() > 6) {
					JSONArray array;

					try {
						// Only itemid, title and thumb are copied into each bean. getString throws
						// JSONException when a key is missing, which leads to the catch.
						array = new JSONArray(respond);
						for (int i = 0; i < array.length(); i++) {
							JSONObject jo = (JSONObject) array.get(i);
							CommonListBean bean = new CommonListBean();
							bean.setItemid(jo.getString("itemid"));
							bean.setTitle(jo.getString("title"));
							bean.setThumb(jo.getString("thumb"));
							mList.add(bean);
						}
						refresh_lv.onLoadMoreComplete();
						mTOPAdapter.notifyDataSetChanged();
					} catch (JSONException e) {
						// Any entry that fails to parse ends paging. Beans added before it stay in
						// mList and are shown.
						e.printStackTrace();
						alertToast("没有更多数据");
						refresh_lv.setCanLoadMore(false);
						refresh_lv.onLoadMoreComplete();
						mTOPAdapter.notifyDataSetChanged();
					}
				} else {
					alertToast("没有更多数据");
					refresh_lv.setCanLoadMore(false);
					refresh_lv.onLoadMoreComplete();
				}

				refresh_lv.onLoadMoreComplete();
			} else if ("diqu".equals(threadName)) {
				// If the body is 6 characters or fewer, mDiqu stays empty, and renqi then shows
				// the no-area toast.
				mDiqu = new ArrayList<ClassBean>();
				if (respond.length() > 6) {
					mDiqu = JSON.parseArray(respond, ClassBean.class);
				}
			}

			// Set back to true after any successful response; onRefresh and onLoadMore set it to
			// false before their requests.
			is_alert_request_dialog = true;
		} else if ("list".equals(threadName)) {
			// A failed refresh only stops the spinner. mList and the grid keep their previous
			// content.
			refresh_lv.onRefreshComplete();
		} else if ("more".equals(threadName)) {
			// The failed page is asked for again by the next load more.
			page--;
			refresh_lv.onLoadMoreComplete();
		}
	}

	/**
	 * Grid adapter for mList. It inflates a new cell for every position without reusing
	 * convertView, and sets each image height from the screen width.
	 */
	public class ClassfyAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private Context context;
		private ImageLoadUtil loadUtil;
		private List<CommonListBean> list;
		private CommonListBean bean;
		private boolean isclick = false;

		public ClassfyAdapter(List<CommonListBean> list, Context context) {
			this.list = list;
			this.context = context;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			loadUtil = new ImageLoadUtil();
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the bean. The grid click handler reads mList
			// itself.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.item_main_grid13, null);
			TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
			ImageView img_tv = (ImageView) view.findViewById(R.id.tu_img);
			ViewGroup.LayoutParams params = img_tv.getLayoutParams();
			// For example, on a 1080 px wide screen where dip2px gives 90, the height is (1080 -
			// 90) / 2 = 495 px.
			params.height = (screenWidth - Dp2pxUtil.dip2px(TuKuActivity.this, 30.0F)) / 2;
			img_tv.setLayoutParams(params);
			bean = list.get(position);
			title_tv.setText(bean.getTitle());
			// An image is requested only when thumb is non-empty. Otherwise the cell keeps the
			// visibility and background set in its layout.
			if (!TextUtils.isEmpty(bean.getThumb())) {
				img_tv.setVisibility(View.VISIBLE);
				img_tv.setBackgroundDrawable(null);
				loadUtil.display(bean.getThumb(), img_tv, R.color.loading);
			}

			return view;
		}
	}
}
