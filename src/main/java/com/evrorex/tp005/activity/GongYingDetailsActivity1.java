/*
 * Shows one goods item's details, opened with the item id in the intent extra "id" and an optional
 * "imgss". processLogic sends two HTTP requests tagged "detail" and "cnxh", and each reply comes
 * back through onFinish, matched by that tag. The "detail" reply is parsed into goodsDetailBean,
 * plus cBean for the phone number, and setdata then fills the texts, the image banner and the web
 * view. Until that reply arrives, the tabs, shop, cart and buy actions do nothing, and sharing
 * carries no item content. The "cnxh" reply fills a recommendation grid whose taps reopen this
 * activity for another item, and "collect" handles the favourite request's numeric reply.
 */
package com.evrorex.tp005.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.netease.microblog.NetEaseMicroBlog;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.sohu.microblog.SohuMicroBlog;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.yixin.friends.Yixin;
import cn.sharesdk.yixin.moments.YixinMoments;
import cn.sharesdk.youdao.YouDao;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.Constant;
import com.evrorex.tp005.IApplication;
import com.evrorex.tp005.MCResource;
import com.evrorex.tp005.ShareContentCustomize;
import com.evrorex.tp005.adapter.MyPagerAdapter3;
import com.evrorex.tp005.bean.CommonListBean;
import com.evrorex.tp005.bean.CommonListDetailsBean1;
import com.evrorex.tp005.bean.GoodsDetailBean;
import com.evrorex.tp005.bean.ProductClassfyBean;
import com.evrorex.tp005.bean.ShopImgBean;
import com.evrorex.tp005.bean.ShopcarBean;
import com.evrorex.tp005.network.HttpFactory;
import com.evrorex.tp005.util.AddToShopcar;
import com.evrorex.tp005.util.ImageLoadUtil;
import com.evrorex.tp005.util.ToolUtils;
import com.evrorex.tp005.view.MyGridView;
import com.norlarel.templt.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;


public class GongYingDetailsActivity1 extends BaseActivity {

	/**
	 * Built once in initView and shared by the banner images and the grid adapter's thumbnails.
	 */
	private DisplayImageOptions options;

	private Bundle bun;
	private CommonListBean bean;
	private TextView dianpu_title;
	private MyGridView mgv;
	private TextView price_tv;
	private CommonListDetailsBean1 cBean;
	private CommonListDetailsBean1 cBean1;
	private String url;
	private String img;
	private ImageView dianpu_img;
	private String unit;
	private String unit1;
	private TextView dot_tv;
	private TextView dots_tv;
	private ViewPager viewPager;
	/**
	 * Banner pages, added by appendImg and handed to MyPagerAdapter3 together with imgList.
	 */
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	private List<Button> dots = new ArrayList<Button>();
	private ShopImgBean iBean;
	private List<ProductClassfyBean> mList3;
	private ClassfyAdapter5 mTOPAdapter5;
	private FrameLayout vp_lin;
	private LinearLayout ll1;
	private LinearLayout ll2;
	private TextView tv_title;
	private TextView name_tv;
	private String imgss;
	/**
	 * Holds the up to three image URLs of the current item; setdata replaces it with a fresh bean
	 * on each detail reply.
	 */
	private ShopImgBean imgList = new ShopImgBean();
	private String imgvs;
	private MyPagerAdapter3 adapter;
	private int currentItem = 0;
	private int oldPosition = 0;
	/**
	 * Stays "" when the intent has no extras; it is sent with the detail, cnxh and collect
	 * requests and passed to the comment screen.
	 */
	private String goods_id = "";
	/**
	 * Count of non-empty image URLs, shown in dots_tv as the banner total.
	 */
	private int tupian_size = 0;
	private String imgsss;
	private String userid = "";
	private String itemid = "";
	private WebView webview;
	/**
	 * Null until the "detail" reply is parsed; every action that reads it checks for null first.
	 */
	private GoodsDetailBean goodsDetailBean;

	/**
	 * Read from the display metrics in initView and used for the banner height and the grid image
	 * height.
	 */
	private int screenWidth;
	private int screenHeigh;
	private TextView open_time;
	private TextView go_time;
	private RadioGroup main_radio;
	private RadioButton rb_function;
	private RadioButton rb_news_center;
	private RadioButton rb_smart_service;
	private ImageView suggest;
	private ImageView shop;
	private ImageView collect;
	private TextView xiang_xi_address;
	private TextView xiang_xi_open_time;
	private MCResource res;
	
	@Override
	protected void setContentView() {
		// Set before the layout so that the later lookups through res.getViewId and
		// res.getDrawableId have an instance.
		res = MCResource.getInstance(this);
		setContentView(R.layout.travel_details);
	}

	@Override
	protected void initView() {

		xiang_xi_address = (TextView) findViewById(R.id.xiang_xi_address);
		xiang_xi_open_time = (TextView) findViewById(R.id.xiang_xi_open_time);

		suggest = (ImageView) findViewById(R.id.suggest);
		shop = (ImageView) findViewById(R.id.shop);
		collect = (ImageView) findViewById(R.id.collect);

		open_time = (TextView) findViewById(R.id.open_time);
		go_time = (TextView) findViewById(R.id.go_time);
		main_radio = (RadioGroup) findViewById(R.id.main_radio);
		rb_function = (RadioButton) findViewById(R.id.rb_function);
		rb_news_center = (RadioButton) findViewById(R.id.rb_news_center);
		rb_smart_service = (RadioButton) findViewById(R.id.rb_smart_service);

		main_radio
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// goodsDetailBean is set only when the "detail" response arrives, so
						// switching tabs before that loads nothing. Each tab loads a different
						// HTML field of the same bean.
						if (goodsDetailBean == null) {
							return;
						}
						if (checkedId == rb_function.getId()) {
							webview.loadDataWithBaseURL(null, goodsDetailBean.getPricestate(),
									"text/html", "UTF-8", null);
						} else if (checkedId == rb_news_center.getId()) {
							webview.loadDataWithBaseURL(null, goodsDetailBean.getContent(),
									"text/html", "UTF-8", null);
						} else if (checkedId == rb_smart_service.getId()) {
							webview.loadDataWithBaseURL(null, goodsDetailBean.getRoute(),
									"text/html", "UTF-8", null);
						} 
						
					}
				});

		tv_title = (TextView) findViewById(R.id.tv_title);
		// From here on, views are found by name through res rather than by R.id constants.
		name_tv = (TextView) findViewById(res.getViewId("name_tv"));
		price_tv = (TextView) findViewById(res.getViewId("price_tv"));
		dot_tv = (TextView) findViewById(res.getViewId("dot_tv"));
		dots_tv = (TextView) findViewById(res.getViewId("dots_tv"));
		ll1 = (LinearLayout) findViewById(res.getViewId("ll1"));
		ll2 = (LinearLayout) findViewById(res.getViewId("ll2"));
		dianpu_title = (TextView) findViewById(res.getViewId("dianpu_title"));
		mgv = (MyGridView) findViewById(res.getViewId("mgv"));
		dianpu_img = (ImageView) findViewById(res.getViewId("dianpu_img"));
		vp_lin = (FrameLayout) findViewById(res.getViewId("vp_lin"));
		webview = (WebView) findViewById(res.getViewId("webview"));
		viewPager = (ViewPager) findViewById(res.getViewId("vp"));


		// getExtras can be null, in which case goods_id keeps its "" default and imgss stays null.
		bun = this.getIntent().getExtras();

		if (bun != null) {
			goods_id = bun.getString("id");
			imgss = bun.getString("imgss");
		}
		System.out.println("imgss=" + imgss);
		// Images are cached in memory and on disc, decoded as RGB_565, which uses two bytes per
		// pixel, and faded in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300))
				.imageScaleType(ImageScaleType.EXACTLY).build();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		Log.d("屏幕宽", screenWidth + "");
		screenHeigh = dm.heightPixels;
		Log.d("屏幕高", screenHeigh + "");
		getWindow().getAttributes();

		// banner height is two thirds of the screen width
		ViewGroup.LayoutParams params = viewPager.getLayoutParams();
		// Integer division runs first, so a 1080 px width gives 360 * 2 = 720 px, and a 1000 px
		// width gives 333 * 2 = 666 px.
		params.height = screenWidth / 3 * 2;
		viewPager.setLayoutParams(params);
		mgv.setFocusable(false);

	}

	@Override
	protected void setOnClickListener() {
		// mList3 is set only by the "cnxh" reply, and the grid gets an adapter only after that
		// reply, so a tap always has a list to read from.
		mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				ProductClassfyBean bean = mList3.get(position);

				// Starts a new instance of this same activity for the recommended item; "imgss" is
				// not passed, so it is null there.
				Intent itemintent = new Intent(GongYingDetailsActivity1.this,
						GongYingDetailsActivity1.class);
				itemintent.putExtra("id", bean.getItemid());
				startActivity(itemintent);
			}

		});

	}

	@Override
	protected void processLogic() {

		// Both requests start here, and their replies arrive in onFinish under the last argument,
		// "detail" or "cnxh". setDebug applies to whichever request was just stored in the request
		// field.
		request = HttpFactory.getShangPingDetails(this, this,
				"goodsxiangqing", goods_id, "detail");
		request.setDebug(true);

		request = HttpFactory.getShangPingDetailsCNXH(this, this, "cnxh",
				goods_id, "cnxh");
		request.setDebug(true);
		if (bean != null) {
			if (IApplication.getInstance().getBooleanValue("isLogion")) {
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The image loader comes from IApplication, so this clears the memory cache that other
		// screens share as well.
		IApplication.getInstance().imageLoader.clearMemoryCache();
	}

	/**
	 * Grid adapter for the recommended items. getItem returns the position rather than the bean,
	 * which is why the click listener reads mList3 directly.
	 */
	public class ClassfyAdapter5 extends BaseAdapter {
		private LayoutInflater inflater;
		private List<ProductClassfyBean> gilist;
		private ProductClassfyBean bean;

		private ImageLoadUtil loadUtil;
		private Context context;

		public ClassfyAdapter5(List<ProductClassfyBean> list, Context context) {

			gilist = list;
			this.context = context;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			loadUtil = new ImageLoadUtil();

		}

		public int getCount() {
			return gilist.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.item_main_grid20, null);
			TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
			TextView jiage_tv = (TextView) view.findViewById(R.id.jiage_tv);
			ImageView imgv = (ImageView) view.findViewById(R.id.imgv);
			bean = gilist.get(position);
			ViewGroup.LayoutParams params = imgv.getLayoutParams();
			// Half of what remains of the screen width after subtracting ToolUtils.dip2px(context,
			// 70). If that returns 210 on a 1080 px screen, the height is (1080 - 210) / 2 = 435
			// px.
			params.height = (screenWidth - ToolUtils.dip2px(context, 70.0F)) / 2;
			imgv.setLayoutParams(params);
			// imgvs is an activity field, overwritten for each row drawn.
			imgvs = bean.getThumb();

			title_tv.setText(bean.getTitle());
			jiage_tv.setText("￥" + bean.getPrice());
			// An empty thumb keeps the layout's background; a non-empty one clears the background
			// before the image loads.
			if (!TextUtils.isEmpty(imgvs)) {
				imgv.setBackgroundDrawable(null);
				IApplication.getInstance().imageLoader.displayImage(imgvs,
						imgv, options);
			}
			return view;
		}

	}

	public void goBack(View v) {
		finish();
	}

	public void toDianpu(View v) {
		// Ignored until the detail response has set goodsDetailBean.
		if (goodsDetailBean == null) {
			return;
		}
		// Opens the shop page using the shop id from the detail reply.
		Intent intent = new Intent(this, DianPuDetailsActivity.class);
		intent.putExtra("id", goodsDetailBean.getDianpuid());
		startActivity(intent);
	}

	public void addShopCar(View v) {
		// Ignored until the detail response has loaded, like buying.
		if (goodsDetailBean == null) {
			return;
		}
		ShopcarBean shopcarBean = new ShopcarBean();
		// The item is always added with quantity "1".
		shopcarBean.setItemid("" + goodsDetailBean.getItemid());
		shopcarBean.setTitle(goodsDetailBean.getTitle());
		shopcarBean.setNum("1");
		shopcarBean.setPrice(goodsDetailBean.getPrice());
		shopcarBean.setThumb(goodsDetailBean.getThumb());

		AddToShopcar ats = AddToShopcar.getInstance();
		int flag = ats.add(this, shopcarBean);
		// The codes map as follows: 1 and 4 both show the success toast, 3 shows the failure
		// toast, and any other value shows nothing.
		switch (flag) {
		case 1:
			Toast.makeText(this, "成功加入购物车", Toast.LENGTH_LONG).show();
			break;
		case 3:
			Toast.makeText(this, "加入购物车失败", Toast.LENGTH_LONG).show();
			break;
		case 4:
			Toast.makeText(this, "成功加入购物车", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}



	}

	public void buyNow(View v) {
		// Passes the item id as a string, with price, thumb and title, to TrevalBuyNum.
		if (goodsDetailBean != null) {
			Intent mIntent = new Intent(this, TrevalBuyNum.class);
			mIntent.putExtra("itemid", "" + goodsDetailBean.getItemid());
			mIntent.putExtra("price", goodsDetailBean.getPrice());
			mIntent.putExtra("thumb", goodsDetailBean.getThumb());
			mIntent.putExtra("title", goodsDetailBean.getTitle());
			startActivity(mIntent);
		}
	}

	public void collect(View v) {
		// Login state is read from the "isLogion" flag. The favourite reply returns to onFinish
		// under "collect".
		if (IApplication.getInstance().getBooleanValue("isLogion")) {
			userid = IApplication.getInstance().getStrValue("userid");
			itemid = goods_id;
			request = HttpFactory.setCollect(this, this, "favorite", itemid,
					userid, "collect");
			request.setDebug(true);
		} else {
			ToolUtils.showInfoDialog(this, "尚未登录,请先登录", "提示", "是",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Here "是" opens LoginActivity directly, unlike comment, which goes
							// through MainActivity.
							startActivity(new Intent(
									GongYingDetailsActivity1.this,
									LoginActivity.class));
						}
					}, "否", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
		}

	}

	public void comment(View v) {
		// Without login, "是" opens MainActivity with index "3", which leads on to the login screen.
		if (IApplication.getInstance().getBooleanValue("isLogion")) {
			Intent intent = new Intent(this, CommentAcytivity.class);
			intent.putExtra("goodsid", goods_id);
			startActivity(intent);

		} else {
			ToolUtils.showInfoDialog(this, "尚未登录,请先登录", "提示", "是",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(
									GongYingDetailsActivity1.this,
									MainActivity.class).putExtra("index", "3"));
						}
					}, "否", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
		}
	}

	public void share(View v) {
		// The button shares silently with no fixed platform.
		share(true, null);
	}

	private void share(boolean silent, String platform) {
		OnekeyShare oks = new OnekeyShare();
		// With no detail loaded yet, the share has no title, text, image or title link, and only
		// the notification is left unset as well.
		if (goodsDetailBean != null) {
			oks.setNotification(res.getDrawableId("ic_launcher"), Constant
					.appName);
			oks.setTitle(Constant.appName);
			oks.setText(goodsDetailBean.getTitle()
					+ goodsDetailBean.getLinkurl()+"  --- 来自: "+Constant.appName);

			oks.setImageUrl(goodsDetailBean.getThumb());
			System.out
					.println("cBean.getThumb()=" + goodsDetailBean.getThumb());
			oks.setTitleUrl(goodsDetailBean.getLinkurl());
		}
		// This value is replaced by setSilent(silent) two lines below, so the parameter decides.
		oks.setSilent(true);
		oks.setShareContentCustomizeCallback(new ShareContentCustomize());
		oks.setSilent(silent);
		if (null != platform) {
			oks.setPlatform(platform);
		}
		// Removes these platforms from the share menu shown by oks.show.
		oks.addHiddenPlatform(SinaWeibo.NAME);
		oks.addHiddenPlatform(SohuMicroBlog.NAME);
		oks.addHiddenPlatform(TencentWeibo.NAME);
		oks.addHiddenPlatform(WechatFavorite.NAME);
		oks.addHiddenPlatform(YouDao.NAME);
		oks.addHiddenPlatform(Yixin.NAME);
		oks.addHiddenPlatform(YixinMoments.NAME);
		oks.addHiddenPlatform(NetEaseMicroBlog.NAME);
		oks.show(this);
	}

	@Override
	public void onFinish(boolean success, String respond, String threadName) {
		// super runs first for every reply; failed replies get no handling here.
		super.onFinish(success, respond, threadName);
		if (success) {
			if ("detail".equals(threadName)) {
				Log.d("detail----->", respond);
				goodsDetailBean = JSON.parseObject(respond,
						GoodsDetailBean.class);
				// The same JSON is parsed a second time into CommonListDetailsBean1, which
				// callPhone uses for the mobile number.
				cBean = JSON.parseObject(respond, CommonListDetailsBean1.class);
				setdata(goodsDetailBean);

			} else if ("cnxh".equals(threadName)) {
				mList3 = new ArrayList<ProductClassfyBean>();
				// Replies of six characters or fewer leave mList3 as an empty list and the grid
				// without an adapter; a two-character "[]" is one such case.
				if (respond.length() > 6) {
					mList3 = JSON.parseArray(respond, ProductClassfyBean.class);
					if (mList3.size() > 0) {
						mTOPAdapter5 = new ClassfyAdapter5(mList3, this);
						mgv.setAdapter(mTOPAdapter5);
					}
				}

			} else if ("collect".equals(threadName)) {
				// The collect reply must be a plain integer; any other text throws
				// NumberFormatException here.
				int code = Integer.parseInt(respond);

				// -2 shows "该商品已收藏" and -1 shows "收藏失败". Other values below 1, and values above 1,
				// show nothing; only 1 shows "收藏成功".
				if (code < 1) {
					switch (code) {
					case -2:
						alertToast("该商品已收藏");
						break;
					case -1:
						alertToast("收藏失败");
						break;
					}
				} else if (code == 1) {
					Log.d("respond", respond);
					alertToast("收藏成功");
				}

			}
		}
	}

	private void setdata(GoodsDetailBean goodDetailBean) {
		try {
			// Any exception while building the banner is caught, so the text fields below are
			// still filled.
			imgList = new ShopImgBean();
			imgList.setThumb(goodDetailBean.getThumb());
			imgList.setThumb1(goodDetailBean.getThumb1());
			imgList.setThumb2(goodDetailBean.getThumb2());
			if (imgList != null) {
				bannerDisplay();
			}
		} catch (Exception e) {
		}
		name_tv.setText(goodDetailBean.getTitle());
		tv_title.setText(goodDetailBean.getTitle());
		price_tv.setText("￥" + goodDetailBean.getPrice());
		// Each mn/mv pair is a label and its value: mn1 goes with " :" into dianpu_title and mv1
		// into the address field, and likewise for mn2 and mv2.
		dianpu_title.setText(goodDetailBean.getMn1() + " :");
		xiang_xi_address.setText( goodDetailBean.getMv1());
		open_time.setText(goodDetailBean.getMn2() + " :");
		xiang_xi_open_time.setText(goodDetailBean.getMv2());
		 // Keeps link taps inside this web view instead of handing them to another app.
		 webview.setWebViewClient(new HelloWebViewClient());
		 WebSettings webSettings = webview.getSettings();
		 webSettings.setJavaScriptEnabled(true);
		 webSettings.setDefaultTextEncodingName("utf-8");
		 // The first content shown is the pricestate HTML, the same as the rb_function tab loads.
		 webview.loadDataWithBaseURL(null, goodDetailBean.getPricestate(), "text/html", "UTF-8", null);
	}

	private void appendImg() {
		ImageView iv0 = new ImageView(this);
		ImageView iv1 = new ImageView(this);
		ImageView iv2 = new ImageView(this);
		// Only non-empty URLs get a page. With thumb and thumb2 set but thumb1 empty, there are
		// two pages and tupian_size is 2.
		if (!TextUtils.isEmpty(imgList.getThumb())) {
			IApplication.getInstance().imageLoader.displayImage(imgList.getThumb(), iv0, options);
			imageViews.add(iv0);
		}
		if (!TextUtils.isEmpty(imgList.getThumb1())) {
			IApplication.getInstance().imageLoader.displayImage(imgList.getThumb1(), iv1, options);
			imageViews.add(iv1);
		}
		if (!TextUtils.isEmpty(imgList.getThumb2())) {
			IApplication.getInstance().imageLoader.displayImage(imgList.getThumb2(), iv2, options);
			imageViews.add(iv2);
		}
		
		tupian_size = imageViews.size();
		// The banner frame is made visible only when at least one image exists; otherwise it keeps
		// the visibility set in its layout.
		if (tupian_size > 0) {
			vp_lin.setVisibility(View.VISIBLE);
		}
		System.out.println("tupian_size=" + tupian_size);

		// dots_tv holds the total, while dot_tv shows the current page from the page listener.
		dots_tv.setText(String.valueOf(tupian_size));
	}


	private void bannerDisplay() {
		// appendImg must run first so that the adapter receives the filled image list.
		appendImg();
		adapter = new MyPagerAdapter3(this, imageViews,imgList);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Positions are zero-based, so the first page shows "1".
				dot_tv.setText(String.valueOf(position + 1));
				currentItem = position;
				oldPosition = position;

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}


	public void phone(View v) {
		callPhone();

	}

	private void callPhone() {
		// Reads the number from cBean, not goodsDetailBean, and shows "暂无联系号码" when it is missing
		// or empty.
		if (cBean != null && !TextUtils.isEmpty(cBean.getMobile())) {
			ToolUtils.showInfoDialog(GongYingDetailsActivity1.this, "是否拨打:"
					+ cBean.getMobile(), "温馨提示:", "确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {

							// ACTION_CALL dials straight away without the dialer screen, which
							// needs the CALL_PHONE permission on Android.
							startActivity(new Intent(Intent.ACTION_CALL, Uri
									.parse("tel:" + cBean.getMobile())));
							dialog.dismiss();
						}
					}, "取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
		} else {
			Toast.makeText(GongYingDetailsActivity1.this, "暂无联系号码", Toast.LENGTH_SHORT).show();
		}
	}
    /**
     * Loads every clicked link in the same WebView and returns true, so the system does not open
     * it elsewhere.
     */
    private class HelloWebViewClient extends WebViewClient {
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    view.loadUrl(url);
	    return true;
	}
    }
}
