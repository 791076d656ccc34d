/*
 * Exercises the list and grid screens: recommended goods, hot goods, forum categories, the picture
 * library, and the goods list with its filters, search and paging. Each test launches a screen
 * through Host, which waits for the server's replies. It then taps sort and filter controls,
 * scrolls to load more, or pulls to refresh. It checks adapter counts, cell text and the intent
 * that a tapped item starts. Several tests point Constant.server at a closed port and back again,
 * to show that a failed load is retried for the same page.
 */
package com.evrorex.tp005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.tp005.activity.GongYingDetailsActivity1;
import com.evrorex.tp005.activity.HotGoodMore;
import com.evrorex.tp005.activity.JingPinActivity;
import com.evrorex.tp005.activity.LieBiaoActivity;
import com.evrorex.tp005.activity.LunTanActivity;
import com.evrorex.tp005.activity.LunTanActivity1;
import com.evrorex.tp005.activity.TuKuActivity;
import com.evrorex.tp005.activity.TuKuDetailsActivity;
import com.evrorex.tp005.util.ToolUtils;
import com.norlarel.templt.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ListScreensTest extends Host {

	/**
	 * Builds a fresh cell for position 0 and reads its title, so the result follows the adapter's
	 * current order without any layout pass.
	 */
	private static String firstTitle(GridView grid) {
		return text(grid.getAdapter().getView(0, null, grid), R.id.title_tv);
	}

	private static void pull(ListView list) throws InterruptedException {
		for (int i = 0; i < 5; i++) {
			// Scrolling up by a full height five times brings the list to its top, so the drag
			// starts there.
			list.scrollListBy(-list.getHeight());
		}
		long t = SystemClock.uptimeMillis();
		// A down, a 390-pixel move downwards and an up, 10 ms apart, form the pull; settle then
		// waits for the reload it starts.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 400, 0));
		settle();
	}

	@Test
	public void jingPinShowsTheRecommendedGoods() throws Exception {
		JingPinActivity screen = launch(JingPinActivity.class, null);
		GridView grid = screen.findViewById(R.id.mgv);
		ListAdapter adapter = grid.getAdapter();
		// There are six goods. The first shows its title, its price with ￥, the seller with a
		// prefix, and a visible badge.
		assertEquals(6, adapter.getCount());
		View cell = adapter.getView(0, null, grid);
		assertEquals("三亚五日游", text(cell, R.id.title_tv));
		assertEquals("￥2899", text(cell, R.id.jiage_tv));
		assertEquals("会员：海岛旅行社", text(cell, R.id.name_tv));
		assertEquals(View.VISIBLE, cell.findViewById(R.id.bktj).getVisibility());
		int width = screen.getResources().getDisplayMetrics().widthPixels;
		// The picture's height is half of the screen width less 70 dp. For example, a 480-pixel
		// screen where 70 dp is 70 pixels gives (480 - 70) / 2 = 205.
		assertEquals((width - ToolUtils.dip2px(screen, 70)) / 2, cell.findViewById(R.id.imgv).getLayoutParams().height);
		// a recycled cell of goods without the badge drops it
		assertEquals(View.GONE, adapter.getView(1, cell, grid).findViewById(R.id.bktj).getVisibility());
		screen.findViewById(R.id.back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void hotGoodMoreShowsAtMostThree() throws Exception {
		HotGoodMore screen = launch(HotGoodMore.class, null);
		GridView grid = screen.findViewById(R.id.gv_zhuanxiang);
		// The grid holds three cells, and the second is checked for brand and title.
		assertEquals(3, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("樱花旅行社", text(cell, R.id.tv_brand));
		assertEquals("东京赏樱团", text(cell, R.id.tv_title));
		// The title's left area finishes the screen.
		screen.findViewById(R.id.title_lef_lin).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void lunTanPagesRefreshesAndOpensACategory() throws Exception {
		LunTanActivity screen = launch(LunTanActivity.class, null);
		ListView list = screen.findViewById(R.id.lv);
		// the pull header, then page 0
		assertEquals(11, list.getCount());
		// The adapter's positions include the header, so positions 2 and 3 are category rows of
		// page 0.
		assertEquals("0", text(list.getAdapter().getView(3, null, list), R.id.zhuti_tv));
		assertEquals("0", text(list.getAdapter().getView(2, null, list), R.id.tiezi_tv));
		// a load that fails while the network is down is tried again, for the same page
		networkDown();
		scrollToEnd(list);
		Constant.server = server.url();
		// Scrolling back up first means the following scrollToEnd reaches the bottom again, which
		// starts the retried load.
		list.scrollListBy(-list.getHeight());
		scrollToEnd(list);
		// page 1's last category lacks its picture: paging ends, and the row before it shows
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
		// 12 is the header, plus page 0's ten rows, plus one row from page 1.
		assertEquals(12, list.getCount());
		assertEquals("结伴同行", text(list.getAdapter().getView(11, null, list), R.id.title_tv));
		pull(list);
		// A pull reloads from page 0, which drops the count back to the header plus ten rows.
		assertEquals(11, list.getCount());
		// Position 1 is the first category after the header; its title and catid go to
		// LunTanActivity1.
		list.performItemClick(null, 1, 0);
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(LunTanActivity1.class.getName(), opened.getComponent().getClassName());
		assertEquals("旅游攻略", opened.getStringExtra("title"));
		assertEquals("f1", opened.getStringExtra("catid"));
	}

	@Test
	public void tuKuSortsPagesAndOpensAPicture() throws Exception {
		TuKuActivity screen = launch(TuKuActivity.class, new Intent().putExtra("cat_name", "风景"));
		// The cat_name extra becomes the screen's title.
		assertEquals("风景", text(screen.getWindow().getDecorView(), R.id.title_tv));
		GridView grid = screen.findViewById(R.id.mgv);
		assertEquals(10, grid.getAdapter().getCount());
		assertEquals("泰山日出", firstTitle(grid));
		// Each sort tap reloads the pictures and changes the first cell. The second tap on the
		// order sort brings back the first cell the screen opened with.
		screen.findViewById(R.id.time_lin).performClick();
		settle();
		assertEquals("漓江日出", firstTitle(grid));
		screen.findViewById(R.id.shunxu_lin).performClick();
		settle();
		assertEquals("三亚海滩", firstTitle(grid));
		screen.findViewById(R.id.shunxu_lin).performClick();
		settle();
		assertEquals("泰山日出", firstTitle(grid));
		ListView list = screen.findViewById(R.id.refresh_lv);
		// with the network down a load fails and is tried again, for the same page
		networkDown();
		scrollToEnd(list);
		Constant.server = server.url();
		list.scrollListBy(-list.getHeight());
		scrollToEnd(list);
		// The retried load adds page 1's two pictures, taking the count from 10 to 12, and the
		// next scroll to the end finds nothing more.
		assertEquals(12, grid.getAdapter().getCount());
		scrollToEnd(list);
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
		// and a pull that fails leaves the list ready for the next one
		networkDown();
		pull(list);
		// Position 0 of refresh_lv is its header, which shows no text after the failed pull.
		assertEquals("", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		Constant.server = server.url();
		// Tapping the first picture opens TuKuDetailsActivity with that picture's id, t12.
		grid.performItemClick(null, 0, 0);
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(TuKuDetailsActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("t12", opened.getStringExtra("id"));
		// search_ibt1 hides the list and search_ibt shows it again. The region filter only shows a
		// toast saying there are no regions.
		screen.findViewById(R.id.search_ibt1).performClick();
		assertEquals(View.GONE, screen.findViewById(R.id.refresh_lv).getVisibility());
		screen.findViewById(R.id.search_ibt).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.refresh_lv).getVisibility());
		screen.findViewById(R.id.diqu_lin).performClick();
		assertEquals("当前无地区选项", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lieBiaoFiltersSortsPagesAndOpensTheDetail() throws Exception {
		// The three radio buttons are labelled from the category reply, and fenlei_tv shows the
		// category for catid 2.
		LieBiaoActivity screen = launch(LieBiaoActivity.class, new Intent().putExtra("catid", "2"));
		View root = screen.getWindow().getDecorView();
		assertEquals("国内游", text(root, R.id.hot_xiao_rb));
		assertEquals("出境游", text(root, R.id.jing_pin_rb));
		assertEquals("特产", text(root, R.id.te_jia_rb));
		assertEquals("出境游", text(root, R.id.fenlei_tv));
		GridView grid = screen.findViewById(R.id.mgv);
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals("泰国曼谷五日游", firstTitle(grid));
		// Every filter and sort tap starts a request, so settle runs before the grid is read; here
		// te_jia_rb gives 3 goods.
		screen.findViewById(R.id.te_jia_rb).performClick();
		settle();
		assertEquals(3, grid.getAdapter().getCount());
		screen.findViewById(R.id.fenle_lin).performClick();
		// The category popup is a ListView, and picking its first row switches to that category,
		// which has 5 goods.
		ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.performItemClick(null, 0, 0);
		settle();
		assertEquals("国内游", text(root, R.id.fenlei_tv));
		assertEquals(5, grid.getAdapter().getCount());
		// time_lin and shunxu_lin reorder the same goods, and the first cell shows each new order.
		screen.findViewById(R.id.time_lin).performClick();
		settle();
		assertEquals("西安三日游", firstTitle(grid));
		screen.findViewById(R.id.shunxu_lin).performClick();
		settle();
		assertEquals("北京一日游", firstTitle(grid));
		screen.findViewById(R.id.qi_ta_rb).performClick();
		settle();
		assertEquals(10, grid.getAdapter().getCount());
		// later pages keep the order: the dearest come last
		scrollToEnd((ListView) screen.findViewById(R.id.refresh_lv));
		// qi_ta_rb's first page of ten grows by four after scrolling refresh_lv to its end, so
		// cell 13 is the last.
		assertEquals(14, grid.getAdapter().getCount());
		assertEquals("日本东京七日游", text(grid.getAdapter().getView(13, null, grid), R.id.title_tv));
		grid.performItemClick(null, 0, 0);
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(GongYingDetailsActivity1.class.getName(), opened.getComponent().getClassName());
		assertEquals("10", opened.getStringExtra("id"));
		// The detail intent carries the goods id, and the thumbnail under imgss.
		assertTrue(opened.getStringExtra("imgss").endsWith("/thumb.png"));
	}

	@Test
	public void lieBiaoShowsTheSearchResultsUntilACategoryIsPicked() throws Exception {
		// A keyword shows search results instead of a category: three matches, with the first and
		// third titles checked.
		LieBiaoActivity screen = launch(LieBiaoActivity.class, new Intent().putExtra("keyword", "五日游"));
		GridView grid = screen.findViewById(R.id.mgv);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("三亚五日游", firstTitle(grid));
		assertEquals("韩国首尔五日游", text(grid.getAdapter().getView(2, null, grid), R.id.title_tv));
		grid.performItemClick(null, 2, 0);
		// Position 2 of the results opens goods 9.
		assertEquals("9", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
		// a pull that starts on the grid ends the search too
		pull((ListView) screen.findViewById(R.id.refresh_lv));
		// After the pull the grid holds ten category goods, so position 2 now opens goods 7.
		assertEquals(10, grid.getAdapter().getCount());
		grid.performItemClick(null, 2, 0);
		assertEquals("7", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
		// Choosing te_jia_rb replaces the results with its three goods, the first being id 11.
		screen.findViewById(R.id.te_jia_rb).performClick();
		settle();
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("云南普洱茶", firstTitle(grid));
		grid.performItemClick(null, 0, 0);
		assertEquals("11", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));

		// the search's second page follows its first
		LieBiaoActivity paged = launch(LieBiaoActivity.class, new Intent().putExtra("keyword", "游"));
		grid = paged.findViewById(R.id.mgv);
		// Eleven cells means the second page was appended, and cell 10, the last one, opens goods
		// 14.
		assertEquals(11, grid.getAdapter().getCount());
		grid.performItemClick(null, 10, 0);
		assertEquals("14", shadowOf(paged).getNextStartedActivity().getStringExtra("id"));
	}

	@Test
	public void lieBiaoWaitsForItsCategories() throws Exception {
		// With the network down no categories arrive, so the category popup opens with no rows.
		networkDown();
		LieBiaoActivity screen = launch(LieBiaoActivity.class, new Intent().putExtra("catid", "2"));
		View root = screen.getWindow().getDecorView();
		screen.findViewById(R.id.hot_xiao_rb).performClick();
		screen.findViewById(R.id.fenle_lin).performClick();
		ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(0, popup.getAdapter().getCount());
		Constant.server = server.url();
		// a reply with two categories: a tap on the third button keeps the category
		screen.onFinish(true, "[{\"catid\":\"1\",\"catname\":\"国内游\"},{\"catid\":\"2\",\"catname\":\"出境游\"}]",
				"fenleilist");
		// onFinish is given the category reply and its fenleilist tag directly, as a finished
		// request would give them; settle lets the handling run.
		settle();
		// The middle button then shows the second category's name.
		assertEquals("出境游", text(root, R.id.jing_pin_rb));
		screen.findViewById(R.id.te_jia_rb).performClick();
		settle();
		assertEquals("泰国曼谷五日游", firstTitle((GridView) screen.findViewById(R.id.mgv)));
	}

	@Test
	public void shortRepliesTakeTheNoDataPath() throws Exception {
		// cat_id none and an unmatched keyword both take the no-data path, and the search grid
		// stays empty.
		launch(TuKuActivity.class, new Intent().putExtra("cat_id", "none"));
		assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
		LieBiaoActivity search = launch(LieBiaoActivity.class, new Intent().putExtra("keyword", "无此商品"));
		// showedToast checks every toast shown so far, not only the latest one.
		assertTrue(ShadowToast.showedToast("没有数据"));
		assertEquals(0, ((GridView) search.findViewById(R.id.mgv)).getAdapter().getCount());
	}
}
