/*
 * Shows goods for one category or search keyword in a grid, with category radio buttons, a
 * category drop-down popup, time and price sort toggles, pull-to-refresh and load-more, and a
 * per-row add-to-cart button. Requests are built through HttpFactory with a thread name, and
 * onFinish branches on that name: "fenleilist" fills the categories and may start the first goods
 * page, "list" and "list1" replace the goods or search results, and "more" appends a page. The
 * fields catid, sort, sx, page, moduleid and keyword hold the query that refreshList and
 * loadMoreList send. keyword also decides whether taps and appended pages use mList or mList2.
 * Responses write into the views looked up in initView, so those lookups must have run before any
 * response arrives.
 */
package com.evrorex.tp005.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.IApplication;
import com.evrorex.tp005.MCResource;
import com.evrorex.tp005.adapter.GoodsListViewAdapter1;
import com.evrorex.tp005.adapter.NewsAdapter;
import com.evrorex.tp005.bean.CommonListBean;
import com.evrorex.tp005.bean.ProductClassfyBean;
import com.evrorex.tp005.bean.ShopcarBean;
import com.evrorex.tp005.network.HttpFactory;
import com.evrorex.tp005.util.AddToShopcar;
import com.evrorex.tp005.util.Dp2pxUtil;
import com.evrorex.tp005.util.ToolUtils;
import com.evrorex.tp005.view.LikeNeteasePull2RefreshListView;
import com.norlarel.templt.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import floats.view.FloatWindowTest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LieBiaoActivity extends BaseActivity {
	private DisplayImageOptions options;
	private static String TAG = "CategoryListActivity";// LoggerTag

	/**
	 * Pull-to-refresh list whose own adapter has no rows; only its header shows, and its refresh
	 * and load-more callbacks drive the goods requests.
	 */
	private LikeNeteasePull2RefreshListView refresh_lv;
	private ListView classfy_lv;
	private TextView time_tv, title_tv, sales_tv, price_tv, renqi_tv, fenlei_tv;
	private LinearLayout time_lin, diqu_lin, fenle_lin, shunxu_lin, hangye_lin, erjiLin, lll;
	private GridView mgv;
	private RadioGroup main_radio;
	private RadioButton hot_xiao_rb, jing_pin_rb, te_jia_rb, qi_ta_rb;

	private FrameLayout fL;
	private ImageButton search_ibt, search_ibt1;
	private ImageView arrow1, arrow2, line1, line2;

	private MCResource res;// 资源类
	private GoodsListViewAdapter1 mListViewAdapter;
	/**
	 * Rebuilt by every "list", "list1" and "fenleilist" response; the "more" branch does not
	 * rebuild it and only notifies whichever instance is current.
	 */
	private ClassfyAdapter5 mTOPAdapter;
	private NewsAdapter mNewsAdapter;
	private PopupWindow popupWindow;
	private LinearLayout mamu;
	/**
	 * mark and mark1 flip on each tap of time and price and only choose the arrow drawable; the
	 * direction actually sent comes from n.
	 */
	private Boolean mark = true, mark1 = true;
	/**
	 * fenleimList2 stays null until the first successful "fenleilist" response, which is why the
	 * radio listener and the popup adapter check for null.
	 */
	private List<ProductClassfyBean> morList, fenleimList2, mList1;
	/**
	 * n is shared by time() and price(): it is 0 or 1 after a time tap and 2 or 3 after a price
	 * tap. pagesize sets only the load-more thresholds in onFinish and is not passed to any
	 * request here.
	 */
	private int screenWidth, page = 0, screenHeigh, n = 0, pagesize = 10;
	/**
	 * Extras may leave these null; keyword is always tested with TextUtils.isEmpty, which treats
	 * null and "" alike.
	 */
	private String num, catid, keyword = "", isfirst, moduleid, pid, area, areaid;
	/**
	 * Both lists start empty, so appends in the "more" branch have a list before any response has
	 * replaced them.
	 */
	private List<CommonListBean> mList = new ArrayList<CommonListBean>();
	private List<CommonListBean> mList2 = new ArrayList<CommonListBean>();
	/**
	 * Initial sort sent by refreshList; time() and price() overwrite both values before
	 * refreshing.
	 */
	private String sort = "time", sx = "dx";
	private View view;
	private int state = 1;

	@Override
	protected void setContentView() {
		// res resolves view and drawable ids by name for the lookups in initView and the image
		// options.
		res = MCResource.getInstance(IApplication.getInstance());
		setContentView(R.layout.lie_biao_activity);
	}

	@Override
	protected void initView() {
		main_radio = (RadioGroup) findViewById(R.id.main_radio);
		hot_xiao_rb = (RadioButton) findViewById(R.id.hot_xiao_rb);
		jing_pin_rb = (RadioButton) findViewById(R.id.jing_pin_rb);
		te_jia_rb = (RadioButton) findViewById(R.id.te_jia_rb);
		qi_ta_rb = (RadioButton) findViewById(R.id.qi_ta_rb);
		// Checking any button reloads page 0 through refreshList, which also ends a search by
		// clearing keyword.
		main_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A button whose category has not arrived (no "fenleilist" response yet, or fewer
				// than three entries) keeps the current catid; "all" is sent for the last button.
				if (checkedId == hot_xiao_rb.getId() && fenleimList2 != null && fenleimList2.size() > 0) {
					catid = fenleimList2.get(0).getCatid();
				} else if (checkedId == jing_pin_rb.getId() && fenleimList2 != null && fenleimList2.size() > 1) {
					catid = fenleimList2.get(1).getCatid();
				} else if (checkedId == te_jia_rb.getId() && fenleimList2 != null && fenleimList2.size() > 2) {
					catid = fenleimList2.get(2).getCatid();
				} else if (checkedId == qi_ta_rb.getId()) {
					catid = "all";
				}
				refreshList();
			}
		});
		refresh_lv = (LikeNeteasePull2RefreshListView) findViewById(res.getViewId("refresh_lv"));
		view = LayoutInflater.from(this).inflate(R.layout.lv_inc_top5, null);
		// 添加头部
		refresh_lv.addHeaderView(view);
		// An adapter with zero rows, so this list shows only the header; goods are bound to mgv
		// through ClassfyAdapter5.
		refresh_lv.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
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
		fenle_lin = (LinearLayout) findViewById(res.getViewId("fenle_lin"));
		mamu = (LinearLayout) findViewById(res.getViewId("mamu"));
		lll = (LinearLayout) findViewById(res.getViewId("lll"));
		time_tv = (TextView) findViewById(res.getViewId("time_tv"));
		title_tv = (TextView) findViewById(res.getViewId("title_tv"));
		sales_tv = (TextView) findViewById(res.getViewId("sales_tv"));
		price_tv = (TextView) findViewById(res.getViewId("price_tv"));
		renqi_tv = (TextView) findViewById(res.getViewId("renqi_tv"));
		fenlei_tv = (TextView) findViewById(res.getViewId("fenlei_tv"));
		line1 = (ImageView) findViewById(res.getViewId("line1"));
		line2 = (ImageView) findViewById(res.getViewId("line2"));
		arrow1 = (ImageView) findViewById(res.getViewId("arrow1"));
		arrow2 = (ImageView) findViewById(res.getViewId("arrow2"));
		refresh_lv.setCanLoadMore(true);
		refresh_lv.setOnRefreshListener(new LikeNeteasePull2RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The flag is cleared for requests started by a pull or a load-more and set back
				// to true in onFinish after any successful response.
				is_alert_request_dialog = false;
				page = 1;
				refreshList();
				// Load more stays off until the "list" response decides from its row count whether
				// another page may exist.
				refresh_lv.setCanLoadMore(false);
			}
		});
		refresh_lv.setOnLoadListener(new LikeNeteasePull2RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				is_alert_request_dialog = false;
				// page is raised before the request and lowered again in onFinish if the "more"
				// request fails.
				page = page + 1;
				loadMoreList();// 加载更多
			}
		});
		mgv = (GridView) findViewById(res.getViewId("mgv"));
		search_ibt = (ImageButton) findViewById(res.getViewId("search_ibt"));
		search_ibt1 = (ImageButton) findViewById(res.getViewId("search_ibt1"));

		fL = (FrameLayout) findViewById(res.getViewId("fl"));
		fL.setVisibility(View.GONE);
		// mpid becomes moduleid, catid the starting category, keyword a search term, and a
		// non-null isfirst makes the category response switch to the first category.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			moduleid = bundle.getString("mpid");
			catid = bundle.getString("catid");
			keyword = bundle.getString("keyword");
			isfirst = bundle.getString("isfirst");
		}
		if (!TextUtils.isEmpty(keyword)) {
			lll.setVisibility(View.GONE);
		} else {
			lll.setVisibility(View.GONE);
		}
		Runtime.getRuntime().maxMemory();
		// UIL参数设置
		options = new DisplayImageOptions.Builder().showStubImage(res.getDrawableId("dianpumeitupian")) // 设置图片在下载期间显示的图片
				.showImageOnFail(res.getDrawableId("dianpumeitupian")) // 设置图片加载/解码过程中错误时候显示的图片
				.showImageForEmptyUri(res.getDrawableId("dianpumeitupian")) // 设置图片Uri为空或是错误的时候显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.displayer(new FadeInBitmapDisplayer(300)) // 是否图片加载好后渐入的动画时间
				.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

		// screenWidth is read by ClassfyAdapter5.getView to size each grid image.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.screenWidth = dm.widthPixels;
		Log.d("屏幕宽", "" + screenWidth);

		screenHeigh = dm.heightPixels;
		Log.d("屏幕高", "" + screenHeigh);

	}

	@Override
	protected void setOnClickListener() {
		// Extras id and imgss carry the tapped item's itemid and thumb to
		// GongYingDetailsActivity1.
		mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!TextUtils.isEmpty(keyword)) {
					CommonListBean bean = mList2.get(position);
					Intent intent = new Intent(LieBiaoActivity.this, GongYingDetailsActivity1.class);
					intent.putExtra("id", bean.getItemid());
					intent.putExtra("imgss", bean.getThumb());
					startActivity(intent);
				} else {
					CommonListBean bean = mList.get(position);
					Intent intent = new Intent(LieBiaoActivity.this, GongYingDetailsActivity1.class);
					intent.putExtra("id", bean.getItemid());
					intent.putExtra("imgss", bean.getThumb());
					startActivity(intent);
				}
			}
		});
		// The two search buttons swap places: search_ibt shows refresh_lv and records state 0,
		// search_ibt1 hides it and records state 1.
		search_ibt.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				search_ibt1.setVisibility(View.VISIBLE);
				search_ibt.setVisibility(View.GONE);
				refresh_lv.setVisibility(View.VISIBLE);
				state = 0;

			}
		});
		search_ibt1.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				search_ibt.setVisibility(View.VISIBLE);
				search_ibt1.setVisibility(View.GONE);
				refresh_lv.setVisibility(View.GONE);
				state = 1;
			}
		});

	}

	/**
	 * 返回
	 * 
	 * @param v
	 */
	public void goBack(View v) {
		finish();
	}

	@SuppressWarnings("deprecation")
	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the whole activity window through its attributes.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	// ------------------------------------分类----------------------------

	public void fenlei(View v) {
		showWindows(v);
	}

	/**
	 * Works as a toggle: a showing popup is dismissed, otherwise a new popup is built, so its
	 * adapter sees the current fenleimList2.
	 */
	public void showWindows(View view) {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else if (popupWindow == null) {
			showPopupWindow(100, 200);
		} else {
			showPopupWindow(100, 200);
		}
	}

	/**
	 * Builds a new ListView, adapter and PopupWindow on every call; the field only keeps the
	 * latest popup.
	 */
	private void showPopupWindow(int xoff, int yoff) {
		// 设置popupwindow显示的样式，是一个listview
		DetailRightAdapter1 adapter = new DetailRightAdapter1(fenleimList2, this);
		ListView listview = new ListView(LieBiaoActivity.this);
		listview.setBackgroundColor(Color.WHITE);
		listview.setMinimumHeight(Dp2pxUtil.px2dip(this, 20));
		listview.setAdapter(adapter);
		// 申明一个popupwindow
		popupWindow = new PopupWindow(this);

		// 设置popupwindow大小
		popupWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// The width matches fenle_lin's measured width so the list lines up under that bar; before
		// layout getWidth returns 0.
		popupWindow.setWidth(fenle_lin.getWidth());

		// PopupWindow needs a background drawable for outside touches to dismiss it; a transparent
		// one keeps the list's own white background visible.
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		popupWindow.setBackgroundDrawable(dw);

		popupWindow.setOutsideTouchable(true);

		// 获取焦点
		popupWindow.setFocusable(true);
		// 设置popupwindow的样式
		popupWindow.setContentView(listview);
		popupWindow.showAsDropDown(fenle_lin, 0, 0);
		// mamu is shown while the popup is open and hidden again by the dismiss listener, however
		// the popup closes.
		mamu.setVisibility(View.VISIBLE);
		// 监听popup边界事件
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			public void onDismiss() {
				mamu.setVisibility(View.GONE);
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popupWindow.dismiss();
				// The position indexes fenleimList2 directly because this ListView has no header
				// rows.
				catid = fenleimList2.get(position).getCatid();
				fenlei_tv.setText(fenleimList2.get(position).getCatname());
				refreshList();
			}
		});
	}

	// ------------------------------------结束----------------------------

	/**
	 * 时间排序
	 * 
	 * @param v
	 */
	public void time(View v) {
		// The arrow and the direction flip independently: mark picks the drawable, while n below
		// picks sx.
		if (mark) {
			arrow1.setBackgroundDrawable(getResources().getDrawable(R.drawable.sanjiao1));
			mark = false;
		} else {
			arrow1.setBackgroundDrawable(getResources().getDrawable(R.drawable.sanjiao));
			mark = true;
		}
		time_tv.setTextColor(Color.parseColor("#FE6732"));
		price_tv.setTextColor(Color.parseColor("#88000000"));
		line1.setVisibility(View.GONE);
		line2.setVisibility(View.GONE);
		// Example: from n=0 a tap sends "xd" and sets n=1, the next sends "dx" and sets n=0; after
		// a price tap n is 2 or 3, so the first time tap sends "dx".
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
	 * 价格排序
	 * 
	 * @param v
	 */
	public void price(View v) {
		if (mark1) {
			arrow2.setBackgroundDrawable(getResources().getDrawable(R.drawable.sanjiao1));
			mark1 = false;
		} else {
			arrow2.setBackgroundDrawable(getResources().getDrawable(R.drawable.sanjiao));
			mark1 = true;
		}
		time_tv.setTextColor(Color.parseColor("#88000000"));
		price_tv.setTextColor(Color.parseColor("#FE6732"));
		line2.setVisibility(View.GONE);
		line1.setVisibility(View.GONE);
		// Example: from n 0 or 1 the first price tap sends "xd" and sets n=2, the next finds n==2
		// and sends "dx" with n=3, and a third sends "xd" again.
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

	/**
	 * 销量
	 * 
	 * @param v
	 */
	public void sales(View v) {

	}

	/***
	 * 刷新列表
	 */
	private void refreshList() {
		// Every refresh restarts at page 0 and sends the current sort and an empty area; it ends a
		// search, so taps read mList again.
		page = 0;
		keyword = "";
		// Tagged "list", so onFinish replaces mList with the response and rebuilds the grid
		// adapter over it.
		request = HttpFactory.getProductClassitemsNextList3(this, this, "goodslist", "" + page, sort, sx, moduleid, catid, "",
				"list");
		request.setDebug(true);
	}

	/**
	 * 搜索列表
	 */
	private void refreshList1() {
		// Tagged "list1" and sent without a page; later search pages come from loadMoreList while
		// keyword stays set.
		request = HttpFactory.getSearch2(this, this, "search", keyword, moduleid, "list1");
		request.setDebug(true);
	}

	/***
	 * 加载更多
	 */
	private void loadMoreList() {
		// While a keyword is set, the next page of the search is loaded instead of the goods.
		if (!TextUtils.isEmpty(keyword)) {
			request = HttpFactory.getSearch2(this, this, "search", keyword, moduleid, "" + page, "more");
			request.setDebug(true);
			return;
		}
		// Unlike refreshList, this request also passes areaid.
		request = HttpFactory.getProductClassitemsNextList3(this, this, "goodslist", "" + page, sort, sx, moduleid, catid, areaid,
				"more");
		request.setDebug(true);
	}

	@Override
	protected void processLogic() {
		// 初始化完成数据后，通过intent 获取数据
		Intent intent = getIntent();
		// Unchecked cast of the "list" extra; a missing extra leaves morList null.
		morList = (List<ProductClassfyBean>) intent.getSerializableExtra("list");
		// The category list always loads; without a keyword its response then starts the first
		// page of goods.
		request = HttpFactory.getProductClass(this, this, "chilelist", "fenleilist");
		request.setDebug(true);
		// With a keyword the search request is sent right after the category request, so both
		// responses can arrive in either order.
		if (!TextUtils.isEmpty(keyword)) {
			refreshList1();
		}
	}

	@Override
	public void onFinish(boolean success, String respond, String threadName) {
		// super.onFinish runs first for every response; the branches then dispatch on the thread
		// name given when the request was built.
		super.onFinish(success, respond, threadName);
		if (success) {
			if ("list".equals(threadName)) {
				mList = new ArrayList<CommonListBean>();// 注意 要进行初始化
				// A response of six characters or fewer counts as having no rows and leaves mList
				// as a new empty list.
				if (respond.length() > 6) {
					mList = JSON.parseArray(respond, CommonListBean.class);
					// With pagesize 10 the threshold is 5: a page of 6 or more rows enables load
					// more, 5 or fewer disables it.
					if (mList.size() > pagesize - 5) {
						refresh_lv.setCanLoadMore(true);
					} else {
						refresh_lv.setCanLoadMore(false);
					}
				
				} else {
					alertToast("没有数据");
				}
				// A new adapter is built over the new list object instead of notifying the old
				// one, which still wraps the previous list.
				mTOPAdapter = new ClassfyAdapter5(mList, this);
				mgv.setAdapter(mTOPAdapter);

				// 　如果要一页一页的排序　下面的选择顶部
				refresh_lv.scrollTo(0, 0);
				refresh_lv.setSelectionFromTop(0, 0);

				mTOPAdapter.notifyDataSetChanged();
				refresh_lv.onRefreshComplete();

			} else if ("list1".equals(threadName)) {
				mList2 = new ArrayList<CommonListBean>();// 注意 要进行初始化
				if (respond.length() > 6) {
					mList2 = JSON.parseArray(respond, CommonListBean.class);
					// Here the threshold is pagesize - 1 = 9, so only a result of 10 or more rows
					// enables load more.
					if (mList2.size() > pagesize - 1) {
						refresh_lv.setCanLoadMore(true);
					} else {
						refresh_lv.setCanLoadMore(false);
					}
				} else {
					alertToast("没有数据");
				}

				mTOPAdapter = new ClassfyAdapter5(mList2, this);
				mgv.setAdapter(mTOPAdapter);
				refresh_lv.onRefreshComplete();
				mTOPAdapter.notifyDataSetChanged();
			} else if ("fenleilist".equals(threadName)) {
				fenleimList2 = new ArrayList<ProductClassfyBean>();// 注意 要进行初始化
				if (respond.length() > 6) {
					fenleimList2 = JSON.parseArray(respond, ProductClassfyBean.class);
					// Each pass compares catid to set the label. While isfirst is set, the first
					// pass switches to category 0, clears isfirst and calls refreshList; every
					// other pass calls refreshList when keyword is empty. refreshList empties
					// keyword, so once it has run, each later pass calls it too: three categories
					// and no keyword send three goods requests.
					for (int i = 0; i < fenleimList2.size(); i++) {
						if (fenleimList2.get(i).getCatid().equals(catid)) {
							fenlei_tv.setText(fenleimList2.get(i).getCatname());
						}
						if (isfirst != null) {
							fenlei_tv.setText(fenleimList2.get(0).getCatname());
							isfirst = null;
							catid = fenleimList2.get(0).getCatid();
							refreshList();
						} else if (TextUtils.isEmpty(keyword)) {
							refreshList();
						}
					}

					// The three radio buttons map to indices 0, 1 and 2; a button without a category
					// keeps its text.
					if (fenleimList2.size() > 0) hot_xiao_rb.setText(fenleimList2.get(0).getCatname());
					if (fenleimList2.size() > 1) jing_pin_rb.setText(fenleimList2.get(1).getCatname());
					if (fenleimList2.size() > 2) te_jia_rb.setText(fenleimList2.get(2).getCatname());

				} else {
					alertToast("没有数据");
				}

				mTOPAdapter = new ClassfyAdapter5(mList2, this);
				mgv.setAdapter(mTOPAdapter);
				refresh_lv.onRefreshComplete();
				mTOPAdapter.notifyDataSetChanged();
			} else if ("more".equals(threadName)) {// 加载更多
				if (respond.length() > 6) {
					try {
						// Items are appended one by one, to mList2 while searching and to mList
						// otherwise, so items parsed before a JSONException stay in the list.
						JSONArray array = new JSONArray(respond);
						for (int i = 0; i < array.length(); i++) {
							// Each element must be an object with all seven keys; a missing key
							// throws JSONException and stops the loop at that element.
							JSONObject jo = (JSONObject) array.get(i);
							CommonListBean bean = new CommonListBean();
							bean.setItemid(jo.getString("itemid"));
							bean.setTitle(jo.getString("title"));
							bean.setPrice(jo.getString("price"));
							bean.setUnit(jo.getString("unit"));
							bean.setAddtime(jo.getString("addtime"));
							bean.setThumb(jo.getString("thumb"));
							bean.setAreaname(jo.getString("areaname"));
							(TextUtils.isEmpty(keyword) ? mList : mList2).add(bean);
						}
						// mTOPAdapter is the one built by the last "list", "list1" or "fenleilist"
						// response; notifying it redraws the grid from the list it wraps.
						refresh_lv.onLoadMoreComplete();
						mTOPAdapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
						alertToast("没有更多数据");
						// A parse error ends paging just like an empty response does.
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

			}
			// Restores the flag cleared by the pull and load-more listeners; after a failed
			// response it stays as it was.
			is_alert_request_dialog = true;
		} else if ("list".equals(threadName)) {
			refresh_lv.onRefreshComplete();
		} else if ("more".equals(threadName)) {
			// The failed page is asked for again by the next load more.
			page = page - 1;
			refresh_lv.onLoadMoreComplete();
		}
	}

	// 列表项
	public class ViewHolder {
		/**
		 * Filled once per inflated row and stored as the row's tag, so a recycled convertView
		 * skips the findViewById lookups.
		 */
		public TextView bktj;
		TextView title_tv, name_tv, jiage_tv;
		ImageView imgv, imgv_addcar;
	}

	/**
	 * An inner class, so it reads the activity's screenWidth and options; it keeps the list
	 * reference it is given, so appends to that list show after notifyDataSetChanged.
	 */
	public class ClassfyAdapter5 extends BaseAdapter {
		private List<CommonListBean> gilist;
		private LayoutInflater inflater;

		private Context context;
		/**
		 * bean and imgs are overwritten on every getView call and only hold the row currently
		 * being bound.
		 */
		private CommonListBean bean;
		private String imgs;

		// 构造函数
		public ClassfyAdapter5(List<CommonListBean> list, Context context) {
			gilist = list;
			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		public int getCount() {
			// 判断list的空指针
			return (gilist == null) ? 0 : gilist.size();
		}

		public Object getItem(int position) {

			return position;
		}

		public long getItemId(int position) {

			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// 重用convertView
			if (convertView == null) {

				holder = new ViewHolder();

				convertView = inflater.inflate(R.layout.lie_biao_item_layout, null);

				holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
				holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
				holder.jiage_tv = (TextView) convertView.findViewById(R.id.jiage_tv);
				holder.imgv = (ImageView) convertView.findViewById(R.id.imgv);
				holder.imgv_addcar = (ImageView) convertView.findViewById(R.id.imgv_addcar);
				holder.bktj = (TextView) convertView.findViewById(R.id.bktj);
				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}
			// The tag is reset on every bind, so a recycled row's cart button reads the position
			// it now shows.
			holder.imgv_addcar.setTag(position);

			// Rows are read from the list this adapter was given.
			bean = gilist.get(position);
			ViewGroup.LayoutParams params = holder.imgv.getLayoutParams();
			// Integer arithmetic: with screenWidth 1080 and dip2px returning 210, (1080 - 210) / 3
			// = 290 and the height is 580; any remainder is dropped before doubling.
			params.height = ((screenWidth - ToolUtils.dip2px(IApplication.getInstance(), 70)) / 3) * 2;
			holder.imgv.setLayoutParams(params);  

			imgs = bean.getThumb();
			// A new listener is set on each bind and looks the item up by the button's tag at
			// click time, not by the bound position.
			holder.imgv_addcar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int tag = (Integer) v.getTag();
					CommonListBean commonListBean = gilist.get(tag);
					ShopcarBean shopcarBean = new ShopcarBean();
					shopcarBean.setItemid("" + commonListBean.getItemid());
					shopcarBean.setTitle(commonListBean.getTitle());
					// Each tap adds a quantity of one of the item.
					shopcarBean.setNum("1");
					shopcarBean.setPrice(commonListBean.getPrice());
					shopcarBean.setThumb(commonListBean.getThumb());
					AddToShopcar ats = AddToShopcar.getInstance();
					// Result 1 shows success and refreshes the floating window's count, 4 shows
					// success without that refresh, 3 shows failure, and any other result shows
					// nothing.
					switch (ats.add(context, shopcarBean)) {
					case 1:
						Toast.makeText(context, "成功加入购物车", Toast.LENGTH_LONG).show();
						FloatWindowTest.getIntence().setNum();
						break;
					case 3:
						Toast.makeText(context, "加入购物车失败", Toast.LENGTH_LONG).show();
						break;
					case 4:
						Toast.makeText(context, "成功加入购物车", Toast.LENGTH_LONG).show();
						break;

					default:
						break;
					}
				}
			});

			holder.title_tv.setText(bean.getTitle());
			holder.jiage_tv.setText("￥" + bean.getPrice() + "起");


			// Without a thumbnail URL a reused row drops the image it last showed.
			if (!TextUtils.isEmpty(imgs)) {
				// The background is cleared and the image loads through ImageLoader with options,
				// which show the stub drawable until the download finishes or fails.
				holder.imgv.setBackgroundDrawable(null);
				ImageLoader.getInstance().displayImage(imgs, holder.imgv, options);
			} else {
				holder.imgv.setImageDrawable(null);
			}// 设置资源
			return convertView;

		}
	}

	public class DetailRightAdapter1 extends BaseAdapter {
		public Context context;
		public List<ProductClassfyBean> list; // list集合
		private LayoutInflater inflater; // 布局装载器对象

		public DetailRightAdapter1(List<ProductClassfyBean> list, Context context) {
			this.list = list;
			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// The popup can open before the "fenleilist" response has filled the list.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 自定义视图
			View view = inflater.inflate(R.layout.detail_right_list_item, null);

			TextView tv_item = (TextView) view.findViewById(R.id.tv_item);// 某个Item的子项
			tv_item.setText(list.get(position).getCatname());

			return view;
		}
	}

	@Override
	protected void onResume() {
		// The floating view is created on each resume, before super, and stopped in onPause, so it
		// is set up again every time the screen returns to the front.
		FloatWindowTest.getIntence().createFloatView(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		FloatWindowTest.getIntence().stopFloat();
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
