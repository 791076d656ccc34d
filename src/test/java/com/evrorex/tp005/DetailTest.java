/*
 * Drives the goods detail screen, the login screen and the ticket-count screen through Robolectric
 * against the server that Host starts. Each test checks the views, toasts, dialogs and intents
 * that each tap produces. The helpers open the detail for a goods id, answer the latest alert
 * dialog, and mark a user as logged in through the IApplication values the screens read. A test
 * that needs a login either goes through LoginActivity, which writes those same isLogion and
 * userid values, or calls logIn directly.
 */
package com.evrorex.tp005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evrorex.tp005.activity.CommentAcytivity;
import com.evrorex.tp005.activity.DianPuDetailsActivity;
import com.evrorex.tp005.activity.FillinOrder;
import com.evrorex.tp005.activity.GongYingDetailsActivity1;
import com.evrorex.tp005.activity.LoginActivity;
import com.evrorex.tp005.activity.MainActivity;
import com.evrorex.tp005.activity.TrevalBuyNum;
import com.norlarel.templt.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DetailTest extends Host {

	/**
	 * Host.launch also settles the detail's requests, so the screen it returns already shows what
	 * the server sent for this id.
	 */
	private static GongYingDetailsActivity1 detail(String id) throws Exception {
		return launch(GongYingDetailsActivity1.class, new Intent().putExtra("id", id));
	}

	/** Answers the latest dialog with its positive button and returns its message. */
	private static String confirm() {
		// The message is read before the click, so it comes from the dialog that the click then
		// answers.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the button's handler posted, such as starting the
		// next screen, before the caller looks for it.
		shadowOf(Looper.getMainLooper()).idle();
		return message;
	}

	/**
	 * Writes the two values that LoginActivity writes on a login, so the login screen can be
	 * skipped.
	 */
	private static void logIn(String user) {
		IApplication.getInstance().setBooleanValue("isLogion", true);
		IApplication.getInstance().setStrValue("userid", user);
	}

	/**
	 * For goods 1, checks the text fields, the banner pager and its page counter, the web tabs and
	 * the related-goods grid.
	 */
	@Test
	public void theDetailShowsTheGoods() throws Exception {
		GongYingDetailsActivity1 screen = detail("1");
		View root = screen.getWindow().getDecorView();
		assertEquals("三亚五日游", text(root, R.id.name_tv));
		assertEquals("￥2899", text(root, R.id.price_tv));
		assertEquals("目的地 :", text(root, R.id.dianpu_title));
		assertEquals("海南", text(root, R.id.xiang_xi_address));
		assertEquals("出发时间 :", text(root, R.id.open_time));
		assertEquals("每周六", text(root, R.id.xiang_xi_open_time));
		ViewPager banner = root.findViewById(R.id.vp);
		assertEquals(3, banner.getAdapter().getCount());
		// dots_tv holds the page count and dot_tv the 1-based current page, so moving the pager to
		// item 1 shows 2.
		assertEquals("3", text(root, R.id.dots_tv));
		banner.setCurrentItem(1);
		assertEquals("2", text(root, R.id.dot_tv));
		WebView web = root.findViewById(R.id.webview);
		// Each tab replaces the web view's content through loadDataWithBaseURL, so only the last
		// load is compared.
		assertEquals("<p>2899元/人，含往返交通</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		click(root, "产品详情");
		assertEquals("<p>三亚五日游，海南出发</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		// the page is handed over as it is, not read as a url, where # would end it
		click(root, "行程");
		assertEquals("<p style=\"color:#333\">第一天：集合出发</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		GridView related = root.findViewById(R.id.mgv);
		assertEquals(4, related.getAdapter().getCount());
		// Tapping the first related cell opens another detail screen carrying that goods' id, here
		// 2.
		related.performItemClick(null, 0, 0);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(GongYingDetailsActivity1.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("id"));
	}

	@Test
	public void theShopAndBuyingOpenWithTheGoods() throws Exception {
		// before the goods have arrived the tabs, the shop and the car do nothing
		networkDown();
		GongYingDetailsActivity1 early = detail("1");
		click(early.getWindow().getDecorView(), "产品详情");
		early.findViewById(R.id.shop).performClick();
		click(early.getWindow().getDecorView(), "加入购物车");
		// The null intent shows that nothing started, and the null shopcarlist shows the car was
		// never written.
		assertNull(shadowOf(early).getNextStartedActivity());
		assertNull(IApplication.getInstance().getStrValue("shopcarlist"));
		// Restores the reachable server so that the next detail loads its goods.
		Constant.server = server.url();

		GongYingDetailsActivity1 screen = detail("1");
		// The shop button passes the shop id from the reply, d2, not the goods id.
		screen.findViewById(R.id.shop).performClick();
		Intent shop = shadowOf(screen).getNextStartedActivity();
		assertEquals(DianPuDetailsActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("d2", shop.getStringExtra("id"));
		// Buying hands the item id, price, title and thumbnail to TrevalBuyNum; only the
		// thumbnail's ending is compared.
		click(screen.getWindow().getDecorView(), "立即购买");
		Intent buy = shadowOf(screen).getNextStartedActivity();
		assertEquals(TrevalBuyNum.class.getName(), buy.getComponent().getClassName());
		assertEquals("1", buy.getStringExtra("itemid"));
		assertEquals("2899", buy.getStringExtra("price"));
		assertEquals("三亚五日游", buy.getStringExtra("title"));
		assertTrue(buy.getStringExtra("thumb").endsWith("/thumb.png"));
	}

	@Test
	public void collectingNeedsALoginThenSavesOnce() throws Exception {
		// Without a login, the collect tap asks the user to log in, and answering the dialog
		// starts LoginActivity straight from the detail.
		GongYingDetailsActivity1 screen = detail("3");
		screen.findViewById(R.id.collect).performClick();
		assertEquals("尚未登录,请先登录", confirm());
		// next launches the started LoginActivity, and its login writes the values that the detail
		// reads on the following tap.
		LoginActivity login = next(screen);
		((EditText) login.findViewById(R.id.user_et)).setText("collector");
		click(login.getWindow().getDecorView(), "登录");
		screen.findViewById(R.id.collect).performClick();
		// settle waits for the collect request and its toast; the toast after it is the success
		// message.
		settle();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// A second collect of the same goods gets the already-collected toast.
		screen.findViewById(R.id.collect).performClick();
		settle();
		assertEquals("该商品已收藏", ShadowToast.getTextOfLatestToast());
		// Goods 99 gets the failure toast from the server's reply.
		detail("99").findViewById(R.id.collect).performClick();
		settle();
		assertEquals("收藏失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void commentingNeedsALogin() throws Exception {
		GongYingDetailsActivity1 screen = detail("1");
		screen.findViewById(R.id.suggest).performClick();
		assertEquals("尚未登录,请先登录", confirm());
		// Unlike collecting, answering the dialog here starts MainActivity, and the login screen
		// is started from there.
		MainActivity main = next(screen);
		LoginActivity login = next(main);
		((EditText) login.findViewById(R.id.user_et)).setText("writer");
		click(login.getWindow().getDecorView(), "登录");
		// Once logged in, the suggest button opens the comment screen with the goods id under
		// goodsid.
		screen.findViewById(R.id.suggest).performClick();
		Intent comment = shadowOf(screen).getNextStartedActivity();
		assertEquals(CommentAcytivity.class.getName(), comment.getComponent().getClassName());
		assertEquals("1", comment.getStringExtra("goodsid"));
	}

	@Test
	public void sharingHandsTheGoodsToTheShareSheet() throws Exception {
		GongYingDetailsActivity1 screen = detail("1");
		click(screen.getWindow().getDecorView(), "分享");
		// The share tap starts a chooser that wraps the send intent under EXTRA_INTENT.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The link is the server URL plus the goods query, e.g. "?action=goodsxiangqing&id=1". The
		// text is the title, then the link, then an app-name suffix, and the same link is the
		// originating URI.
		String link = server.url() + "?action=goodsxiangqing&id=1";
		assertEquals(Constant.appName, send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("三亚五日游" + link + "  --- 来自: " + Constant.appName, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(link, send.getParcelableExtra(Intent.EXTRA_ORIGINATING_URI).toString());
	}

	@Test
	public void callingDialsTheSellersNumber() throws Exception {
		GongYingDetailsActivity1 screen = detail("1");
		click(screen.getWindow().getDecorView(), "电话");
		// Dialing first confirms the seller's number. After the positive answer, an ACTION_CALL
		// intent with a tel: URI for that number is started.
		assertEquals("是否拨打:13800000001", confirm());
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000001", call.getDataString());
		// Goods 5 has no number, so the tap shows a toast instead.
		GongYingDetailsActivity1 noNumber = detail("5");
		click(noNumber.getWindow().getDecorView(), "电话");
		assertEquals("暂无联系号码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theLoginScreenRecordsTheUser() throws Exception {
		// Logging in as tom sets isLogion to true and userid to tom, then finishes the login
		// screen.
		LoginActivity login = launch(LoginActivity.class, null);
		((EditText) login.findViewById(R.id.user_et)).setText("tom");
		click(login.getWindow().getDecorView(), "登录");
		assertTrue(IApplication.getInstance().getBooleanValue("isLogion"));
		assertEquals("tom", IApplication.getInstance().getStrValue("userid"));
		assertTrue(login.isFinishing());
	}

	@Test
	public void ticketsAreCountedDatedAndOrdered() throws Exception {
		TrevalBuyNum screen = launch(TrevalBuyNum.class, new Intent().putExtra("itemid", "1").putExtra("price", "2899")
				.putExtra("thumb", "").putExtra("title", "三亚五日游"));
		View root = screen.getWindow().getDecorView();
		assertEquals("三亚五日游", text(root, R.id.name));
		assertEquals("￥2899", text(root, R.id.money));
		ImageView minus = root.findViewById(R.id.adult_jian);
		root.findViewById(R.id.adult_jia).performClick();
		// After one plus tap, the minus icon is the active jian drawable.
		assertEquals(R.drawable.jian, shadowOf(minus.getDrawable()).getCreatedFromResId());
		// Two minus taps from 1 stop at 0 instead of reaching -1, and the icon switches to
		// jian_zero.
		minus.performClick();
		minus.performClick();
		assertEquals("0", text(root, R.id.adult_num));
		assertEquals(R.drawable.jian_zero, shadowOf(minus.getDrawable()).getCreatedFromResId());
		root.findViewById(R.id.children_jia).performClick();
		assertEquals("1", text(root, R.id.children_num));

		root.findViewById(R.id.time_selector).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The popup's content is MyTimeSelector's layout, whose first child is the DatePicker.
		DatePicker picker = (DatePicker) ((ViewGroup) popup.getContentView()).getChildAt(0);
		// updateDate takes a 0-based month, so month 2 is shown as 3 in "2027-3-7", because the
		// selector adds 1 before reporting.
		picker.updateDate(2027, 2, 7);
		click(popup.getContentView(), "确定");
		assertEquals("出发日期：2027-3-7", text(root, R.id.time_selector));
		// Confirm and cancel each hide the popup.
		assertFalse(popup.isShowing());
		root.findViewById(R.id.time_selector).performClick();
		popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(popup.getContentView(), "取消");
		assertFalse(popup.isShowing());

		// Without a login, the buy tap asks the user to log in and starts LoginActivity; logIn
		// then stands in for that screen.
		root.findViewById(R.id.buy_immediately).performClick();
		assertEquals("尚未登录,请先登录", confirm());
		assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		logIn("buyer");
		root.findViewById(R.id.buy_immediately).performClick();
		// With no tickets counted, the buy is refused with a toast.
		assertEquals("请输入票数", ShadowToast.getTextOfLatestToast());
		root.findViewById(R.id.adult_jia).performClick();
		root.findViewById(R.id.adult_jia).performClick();
		root.findViewById(R.id.buy_immediately).performClick();
		// Two adult taps give one order with num 2, and FillinOrder is started for a result with
		// request code 200.
		assertEquals(1, Constant.orderList.size());
		assertEquals("2", Constant.orderList.get(0).getNum());
		assertEquals(200, shadowOf(screen).peekNextStartedActivityForResult().requestCode);
		FillinOrder order = next(screen);
		// FillinOrder's content view holds a ListView whose first row shows the order's title in
		// text1.
		ListView list = (ListView) ((ViewGroup) order.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("三亚五日游", text(list.getAdapter().getView(0, null, list), android.R.id.text1));
		// go_back finishes the ticket screen.
		root.findViewById(R.id.go_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
