package com.evrorex.tp005.util;

import android.content.Context;

import com.evrorex.tp005.IApplication;
import com.evrorex.tp005.activity.MainActivity;
import com.evrorex.tp005.bean.ShopcarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds goods to the shopping car saved under "shopcarlist".
 */
public class AddToShopcar {

	private static AddToShopcar instance;

	public static AddToShopcar getInstance() {
		if (instance == null) {
			instance = new AddToShopcar();
		}
		return instance;
	}

	/**
	 * Returns 1 when the item is new in the car, 4 when the car already held it and its num grew,
	 * 3 when the saved car could not be read or written.
	 */
	public int add(Context context, ShopcarBean bean) {
		IApplication app = IApplication.getInstance();
		try {
			String saved = app.getStrValue("shopcarlist");
			List<ShopcarBean> list = saved == null ? new ArrayList<ShopcarBean>() : MainActivity.string2List(saved);
			int code = 1;
			for (ShopcarBean old : list) {
				if (old.getItemid().equals(bean.getItemid())) {
					old.setNum("" + (Integer.parseInt(old.getNum()) + Integer.parseInt(bean.getNum())));
					code = 4;
				}
			}
			if (code == 1) {
				list.add(bean);
			}
			app.setStrValue("shopcarlist", MainActivity.list2String(list));
			return code;
		} catch (Exception e) {
			return 3;
		}
	}
}
