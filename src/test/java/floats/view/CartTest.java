/*
 * Checks the shopping car: adding goods from the grids and from the detail, the floating car
 * button that FloatWindowTest shows over MainActivity, a second button from FloatWindowTest2, the
 * car list in ShopCar1, and the list animations that AnimailUtils builds. The car is kept as the
 * shopcarlist string in IApplication. AddToShopcar writes it and MainActivity.string2List reads it
 * back. The badge is read from the floating button's layout, and Host clears both buttons' shown
 * flags after each test.
 */
package floats.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.Transformation;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import com.evrorex.tp005.Host;
import com.evrorex.tp005.IApplication;
import com.evrorex.tp005.activity.GongYingDetailsActivity1;
import com.evrorex.tp005.activity.JingPinActivity;
import com.evrorex.tp005.activity.LieBiaoActivity;
import com.evrorex.tp005.activity.MainActivity;
import com.evrorex.tp005.activity.ShopCar1;
import com.evrorex.tp005.bean.ShopcarBean;
import com.evrorex.tp005.util.AddToShopcar;
import com.norlarel.templt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CartTest extends Host {

	/**
	 * The badge sits in the FloatWindowTest singleton's layout, so it can be read from any screen.
	 */
	private static TextView badge() {
		return (TextView) FloatWindowTest.getIntence().mFloatLayout.findViewById(R.id.tv_shopcarnum);
	}

	/**
	 * Builds cell 0 afresh and taps its add-to-car icon, without needing the grid to be laid out.
	 */
	private static void addFirstCell(GridView grid) {
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgv_addcar).performClick();
	}

	/**
	 * A car entry of one item at price 10, titled after its id, as the car list later shows it.
	 */
	private static ShopcarBean goods(String itemid) {
		ShopcarBean bean = new ShopcarBean();
		bean.setItemid(itemid);
		bean.setTitle("goods " + itemid);
		bean.setNum("1");
		bean.setPrice("10");
		return bean;
	}

	private static void touch(View view, int action, float x, float y) {
		// Both the down time and the event time are 0, and x and y are in the view's own
		// coordinates.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void goodsAreAddedFromTheGridsAndTheDetail() throws Exception {
		MainActivity main = launch(MainActivity.class, null);
		// No car has been saved yet, so the badge is hidden.
		assertEquals(View.GONE, badge().getVisibility());
		main.findViewById(R.id.jing_pin_btn).performClick();
		JingPinActivity jingPin = next(main);
		GridView grid = jingPin.findViewById(R.id.mgv);
		addFirstCell(grid);
		assertEquals("成功加入购物车", ShadowToast.getTextOfLatestToast());
		assertEquals("1", badge().getText().toString());
		assertEquals(View.VISIBLE, badge().getVisibility());
		// Clearing the toasts makes the second check see only the toast from the second add.
		ShadowToast.reset();
		addFirstCell(grid);
		assertEquals("成功加入购物车", ShadowToast.getTextOfLatestToast());
		// Adding the same goods twice keeps one entry and raises its num to 2.
		List<ShopcarBean> saved = MainActivity.string2List(IApplication.getInstance().getStrValue("shopcarlist"));
		assertEquals(1, saved.size());
		assertEquals("2", saved.get(0).getNum());

		LieBiaoActivity lieBiao = launch(LieBiaoActivity.class, null);
		addFirstCell((GridView) lieBiao.findViewById(R.id.mgv));
		// LieBiao's first goods is a new entry, and the badge shows 2.
		assertEquals("2", badge().getText().toString());
		GongYingDetailsActivity1 detail = launch(GongYingDetailsActivity1.class, new Intent().putExtra("id", "4"));
		click(detail.getWindow().getDecorView(), "加入购物车");
		// The detail's add goes into the same saved car, giving three entries.
		assertEquals(3, MainActivity.string2List(IApplication.getInstance().getStrValue("shopcarlist")).size());

		// a saved car that can't be read: the add fails and the badge stays as it was
		IApplication.getInstance().setStrValue("shopcarlist", "not a car");
		assertEquals(3, AddToShopcar.getInstance().add(jingPin, goods("1")));
		addFirstCell(grid);
		assertEquals("加入购物车失败", ShadowToast.getTextOfLatestToast());
		FloatWindowTest.getIntence().setNum();
		assertEquals("2", badge().getText().toString());
	}

	@Test
	public void theFloatingButtonDragsSnapsAndOpensTheCar() throws Exception {
		// Two goods are saved before MainActivity starts, so the badge reads 2 once the button is
		// created.
		AddToShopcar.getInstance().add(RuntimeEnvironment.getApplication(), goods("1"));
		AddToShopcar.getInstance().add(RuntimeEnvironment.getApplication(), goods("2"));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		FloatWindowTest button = FloatWindowTest.getIntence();
		assertTrue(button.mFloatLayout.isAttachedToWindow());
		assertEquals("2", badge().getText().toString());
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) button.mFloatLayout.getLayoutParams();
		// a window of the screen's own, which needs no right to draw over other apps
		assertNotNull(params.token);
		// The button's window uses MainActivity's own window token.
		assertSame(main.getWindow().getAttributes().token, params.token);
		int width = ScreenUtils.getScreenWidth(main);
		int y = params.y;
		// The button starts with x equal to the screen width, at the right edge.
		assertEquals(width, params.x);

		// a short drag moves a third of the finger's way and still counts as a tap
		touch(button.mFloatView, MotionEvent.ACTION_DOWN, 50, 50);
		touch(button.mFloatView, MotionEvent.ACTION_MOVE, 20, 80);
		// The finger moved by -30 and +30, so a third of that moves x and y by -10 and +10.
		assertEquals(width - 10, params.x);
		assertEquals(y + 10, params.y);
		touch(button.mFloatView, MotionEvent.ACTION_UP, 20, 80);
		// On release it snaps back to the nearer right edge, and because the move was short it
		// opens ShopCar1.
		assertEquals(width, params.x);
		assertEquals(ShopCar1.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// long drags snap to the nearer edge, put the button on the screen's side and open nothing
		touch(button.mFloatView, MotionEvent.ACTION_DOWN, 0, 0);
		touch(button.mFloatView, MotionEvent.ACTION_MOVE, -3 * width, 0);
		touch(button.mFloatView, MotionEvent.ACTION_UP, -3 * width, 0);
		// A move of -3 widths is one full width at a third, from x = width to 0, so it snaps left
		// and the picture becomes the layout's first child.
		assertEquals(0, params.x);
		assertSame(button.mFloatView, button.mFloatLayout.getChildAt(0));
		touch(button.mFloatView, MotionEvent.ACTION_DOWN, 0, 0);
		touch(button.mFloatView, MotionEvent.ACTION_MOVE, 3 * width - 30, 0);
		touch(button.mFloatView, MotionEvent.ACTION_UP, 3 * width - 30, 0);
		// From 0, a move of (3 × width - 30) / 3 = width - 10 is nearer the right, so it snaps to
		// width and the picture becomes the second child.
		assertEquals(width, params.x);
		assertSame(button.mFloatView, button.mFloatLayout.getChildAt(1));
		// Neither long drag started the car.
		assertNull(shadowOf(main).getNextStartedActivity());

		// Pausing MainActivity detaches the button's layout from the window.
		controller.pause();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(button.mFloatLayout.isAttachedToWindow());
		button.stopFloat();
	}

	@Test
	public void theSecondFloatingButtonHasItsOwnWindow() throws Exception {
		AddToShopcar.getInstance().add(RuntimeEnvironment.getApplication(), goods("1"));
		MainActivity main = launch(MainActivity.class, null);
		FloatWindowTest2 second = FloatWindowTest2.getIntence();
		// The second button gets its own layout, bound to the same screen's token, and shows the
		// same badge count of 1.
		second.createFloatView(main);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(FloatWindowTest.getIntence().mFloatLayout, second.mFloatLayout);
		assertTrue(second.mFloatLayout.isAttachedToWindow());
		assertSame(main.getWindow().getAttributes().token, ((WindowManager.LayoutParams) second.mFloatLayout.getLayoutParams()).token);
		assertEquals("1", ((TextView) second.mFloatLayout.findViewById(R.id.tv_shopcarnum)).getText().toString());
		// Stopping the second button detaches only its layout, and the first button stays
		// attached.
		second.stopFloat();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(second.mFloatLayout.isAttachedToWindow());
		assertTrue(FloatWindowTest.getIntence().mFloatLayout.isAttachedToWindow());
		// Calling stopFloat again after the detach must not throw.
		second.stopFloat();
	}

	@Test
	public void theCarListsWhatWasSaved() throws Exception {
		AddToShopcar.getInstance().add(RuntimeEnvironment.getApplication(), goods("7"));
		MainActivity main = launch(MainActivity.class, null);
		View button = FloatWindowTest.getIntence().mFloatView;
		// A down and an up at the same point count as a tap, which opens ShopCar1.
		touch(button, MotionEvent.ACTION_DOWN, 5, 5);
		touch(button, MotionEvent.ACTION_UP, 5, 5);
		ShopCar1 car = next(main);
		// ShopCar1's content is one ListView, the first child of android.R.id.content.
		ListView list = (ListView) ((ViewGroup) car.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("goods 7", text(row, android.R.id.text1));
		// The second line reads ×num, then two spaces, then ￥price, so one item at 10 gives "×1
		// ￥10".
		assertEquals("×1  ￥10", text(row, android.R.id.text2));
	}

	@Test
	public void theListAnimationsComeFromTheNamedResources() {
		// Each case holds the controller, the starting value, the order and the delay. For both
		// list loaders, argument 1 gives reverse order with a 0.1 delay and argument 0 gives
		// normal order with 0.05. The two list loaders slide in from opposite sides, -1 and 1
		// width.
		Object[][] cases = {
				{ AnimailUtils.loadListViewAnimail(RuntimeEnvironment.getApplication(), 1), -1f, LayoutAnimationController.ORDER_REVERSE, 0.1f },
				{ AnimailUtils.loadListViewAnimail(RuntimeEnvironment.getApplication(), 0), 0f, LayoutAnimationController.ORDER_NORMAL, 0.05f },
				{ AnimailUtils.loadListViewAnimail2(RuntimeEnvironment.getApplication(), 1), 1f, LayoutAnimationController.ORDER_REVERSE, 0.1f },
				{ AnimailUtils.loadListViewAnimail2(RuntimeEnvironment.getApplication(), 0), 0f, LayoutAnimationController.ORDER_NORMAL, 0.05f },
				{ AnimailUtils.loadGridViewAnimail(RuntimeEnvironment.getApplication(), 1), 0f, LayoutAnimationController.ORDER_NORMAL, 0.05f },
				{ AnimailUtils.loadGridViewAnimail(RuntimeEnvironment.getApplication(), 0), 1f, LayoutAnimationController.ORDER_NORMAL, 0.05f } };
		for (Object[] c : cases) {
			LayoutAnimationController controller = (LayoutAnimationController) c[0];
			assertEquals(c[2], controller.getOrder());
			assertEquals((Float) c[3], controller.getDelay(), 0);
			Animation animation = controller.getAnimation();
			assertTrue(animation.getFillAfter());
			// where each animation starts: a translation in widths, or an alpha
			animation.initialize(100, 100, 100, 100);
			animation.setStartTime(0);
			Transformation start = new Transformation();
			// Time 0 gives the first frame, which is where each animation starts.
			animation.getTransformation(0, start);
			float[] values = new float[9];
			start.getMatrix().getValues(values);
			float begin = animation instanceof android.view.animation.AlphaAnimation ? start.getAlpha()
					: values[Matrix.MTRANS_X] / 100;
			assertEquals((Float) c[1], begin, 0.001);
		}
	}
}
