/*
 * Shows one bookable item passed in through the Intent extras (title, price, thumbnail) and lets
 * the user count adult and child tickets with plus and minus buttons and pick a departure date
 * from a popup. On buy, a logged-in user with at least one adult ticket has the item written as
 * the single entry of the shared Constant.orderList before FillinOrder starts; otherwise a toast
 * or a login dialog is shown. initView reads the image options built in setContentView, so it
 * depends on setContentView having run first. The popup field is shared between showPopwindow,
 * which creates it, and the date selector listener, which dismisses it.
 */
package com.evrorex.tp005.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.Constant;
import com.evrorex.tp005.IApplication;
import com.evrorex.tp005.MCResource;
import com.evrorex.tp005.bean.ShopcarBean;
import com.evrorex.tp005.util.ToolUtils;
import com.norlarel.templt.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import widget.MyTimeSelector;

public class TrevalBuyNum extends BaseActivity {
	private LinearLayout go_back;
	private ImageView buy_immediately;

	private ImageView img;
	private TextView name;
	private TextView money;
	private TextView time_selector;
	private ImageView adult_jian;
	private ImageView adult_jia;
	private ImageView children_jian;
	private ImageView children_jia;
	/**
	 * Ticket counts start at 0 and never go below 0, because the minus handlers only decrement a
	 * non-zero count.
	 */
	private int adult_ticket;
	private int children_ticket;
	private TextView adult_num;
	private TextView children_num;
	private String itemid;
	private String price;
	private String thumb;
	private String title;
	private DisplayImageOptions options;
	private MCResource res;
	private Intent mIntent;
	/**
	 * Null until the first showPopwindow call, and set back to null whenever the popup is
	 * dismissed.
	 */
	private PopupWindow menuWindow;
	/**
	 * Created when the activity object is constructed, with the activity as its argument. Each
	 * time the date field is tapped, its view is placed in a new popup.
	 */
	private MyTimeSelector myTimeSelector = new MyTimeSelector(TrevalBuyNum.this);

	@Override
	protected void setContentView() {
		res = MCResource.getInstance(this);
		setContentView(R.layout.treval_buy_num);
		// 使用DisplayImageOption.Builder()创建DisplayImageOptions
		options = new DisplayImageOptions.Builder()
				.showStubImage(res.getDrawableId("load")) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(res.getDrawableId("load")) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(res.getDrawableId("load")) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new FadeInBitmapDisplayer(300))// 淡入
				.imageScaleType(ImageScaleType.EXACTLY)// 缩放图像
				.build(); // 构建完成
	}

	@Override
	protected void initView() {
		// set writes the date as plain int concatenation, so month and day get no zero padding.
		// Both callbacks call dismiss on menuWindow, so they assume the popup is currently
		// showing.
		myTimeSelector.setMyLinstener(new MyTimeSelector.MyLinstener() {
			
			@Override
			public void set(int year, int month, int day) {
				time_selector.setText("出发日期："+year+"-"+month+"-"+day);
				menuWindow.dismiss();
				
			}
			
			@Override
			public void dissm() {
				menuWindow.dismiss();
			}
		});
		
		go_back = (LinearLayout) findViewById(R.id.go_back);
		buy_immediately = (ImageView) findViewById(R.id.buy_immediately);
		buy_immediately.setOnClickListener(this);
		go_back.setOnClickListener(this);
		 // The four extras are kept in fields because fillOrderList copies them into the order
		 // bean later.
		 mIntent = getIntent();
		itemid = mIntent.getStringExtra("itemid");
		price = mIntent.getStringExtra("price");
		thumb = mIntent.getStringExtra("thumb");
		title = mIntent.getStringExtra("title");
		img = (ImageView) findViewById(R.id.img);
		name = (TextView) findViewById(R.id.name);
		name.setText(title);
		money = (TextView) findViewById(R.id.money);
		money.setText("￥"+price);
		IApplication.getInstance().imageLoader.displayImage(thumb, img,
				options);
		time_selector = (TextView) findViewById(R.id.time_selector);
		adult_jian = (ImageView) findViewById(R.id.adult_jian);
		adult_jia = (ImageView) findViewById(R.id.adult_jia);
		children_jian = (ImageView) findViewById(R.id.children_jian);
		children_jia = (ImageView) findViewById(R.id.children_jia);
		adult_num = (TextView) findViewById(R.id.adult_num);
		children_num = (TextView) findViewById(R.id.children_num);
		adult_jia.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Swaps the minus icon from its zero look to its active look on the step from 0 to
				// 1, before the count is raised.
				if (adult_ticket == 0) {
					adult_jian.setImageDrawable(getResources().getDrawable(
							R.drawable.jian));
				}
				adult_ticket = adult_ticket + 1;
				adult_num.setText(adult_ticket + "");

			}
		});
		adult_jian.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// At 0 the count stays 0, and the zero icon is set again, so repeated taps are
				// harmless.
				if (adult_ticket != 0) {
					adult_ticket = adult_ticket - 1;
				}
				if (adult_ticket == 0) {
					adult_jian.setImageDrawable(getResources().getDrawable(
							R.drawable.jian_zero));
				}
				adult_num.setText(adult_ticket + "");
			}
		});
		children_jia.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				if (children_ticket == 0) {
					children_jian.setImageDrawable(getResources().getDrawable(
							R.drawable.jian));
				}
				children_ticket = children_ticket + 1;
				children_num.setText(children_ticket + "");

			}
		});
		children_jian.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				if (children_ticket != 0) {
					children_ticket = children_ticket - 1;
				}
				if (children_ticket == 0) {
					children_jian.setImageDrawable(getResources().getDrawable(
							R.drawable.jian_zero));
				}
				children_num.setText(children_ticket + "");
			}
		});
		time_selector.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				// Each tap builds a new PopupWindow around the selector's view and stores it in
				// menuWindow.
				showPopwindow(myTimeSelector.getDataPick());
			}});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back:
			finish();
			break;
		case R.id.buy_immediately:
			goToPay();
			break;

		default:
			break;
		}
		// The base class click handling runs after the switch for every view, including after
		// finish().
		super.onClick(v);
	}

	private void goToPay() {
		// The login state comes from the application's boolean value stored under the key
		// "isLogion".
		if (IApplication.getInstance().getBooleanValue("isLogion")) {
			// Only the adult count is checked, so an order with child tickets and no adult tickets
			// is refused with the toast.
			if(adult_ticket==0){
				Toast toast=Toast.makeText(this, "请输入票数", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
			
				toast.show();
			}else{
				// The order list is filled before FillinOrder starts. The result comes back under
				// request code 200.
				fillOrderList();
				Intent intent = new Intent(TrevalBuyNum.this,
						FillinOrder.class);
				startActivityForResult(intent, 200);
			}

		} else {
			ToolUtils.showInfoDialog(TrevalBuyNum.this, "尚未登录,请先登录", "提示", "是",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(TrevalBuyNum.this,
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
	/**
	 * Replaces the whole content of the shared static order list with one bean for this item. num
	 * is the adult count as a string; the child count is not stored.
	 */
	private void fillOrderList() {

		ShopcarBean shop = new ShopcarBean();
		shop.setItemid(itemid);
		shop.setPrice(price);
		shop.setThumb(thumb);
		thumb = mIntent.getStringExtra("thumb");
		shop.setTitle(title);
		title = mIntent.getStringExtra("title");
		shop.setNum(adult_ticket + "");
		Constant.orderList.clear();
		Constant.orderList.add(shop);
	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	protected void processLogic() {

	}
	
	/**
	 * The popup fills the width and wraps its content height, and it is focusable so it takes
	 * input while open.
	 */
	private void showPopwindow(View view) {
		menuWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		menuWindow.setFocusable(true);
		menuWindow.setAnimationStyle(R.style.bigpicture);
		menuWindow.setBackgroundDrawable(new BitmapDrawable());
		// Anchored to the selector's own view and centred horizontally at offset 0,0.
		menuWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, 0);

		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Clearing the field after dismissal means the next tap always creates a fresh
				// popup.
				menuWindow = null;
			}
		});

	}

}
