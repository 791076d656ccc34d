/*
 * Opens MainActivity and taps each of its five entry buttons, checking that each one starts its
 * matching screen. The two arrays are paired by index, so they must keep the same length and
 * order.
 */
package com.evrorex.tp005;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evrorex.tp005.activity.HotGoodMore;
import com.evrorex.tp005.activity.JingPinActivity;
import com.evrorex.tp005.activity.LieBiaoActivity;
import com.evrorex.tp005.activity.LunTanActivity;
import com.evrorex.tp005.activity.MainActivity;
import com.evrorex.tp005.activity.TuKuActivity;
import com.norlarel.templt.R;

import org.junit.Test;

public class LauncherTest extends Host {

	@Test
	public void eachEntryOpensItsScreen() throws Exception {
		MainActivity main = launch(MainActivity.class, null);
		int[] entries = { R.id.jing_pin_btn, R.id.hot_good_btn, R.id.lun_tan_btn, R.id.tu_ku_btn, R.id.lie_biao_btn };
		Class<?>[] screens = { JingPinActivity.class, HotGoodMore.class, LunTanActivity.class, TuKuActivity.class,
				LieBiaoActivity.class };
		for (int i = 0; i < entries.length; i++) {
			main.findViewById(entries[i]).performClick();
			// next takes the started intent off the queue, so each round sees only the start from
			// its own tap.
			Activity screen = next(main);
			assertEquals(screens[i], screen.getClass());
		}
	}
}
