/*
 * Shows the shopping car in a ListView built in code, with no layout file. processLogic reads the
 * saved car, and show binds any list of ShopcarBean; FillinOrder reuses show for the order list.
 */
package com.evrorex.tp005.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.IApplication;
import com.evrorex.tp005.bean.ShopcarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the saved shopping car: title, num and price of each line.
 */
public class ShopCar1 extends BaseActivity {

	protected ListView list_lv;

	@Override
	protected void setContentView() {
		list_lv = new ListView(this);
		setContentView(list_lv);
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	protected void processLogic() {
		List<ShopcarBean> list = new ArrayList<ShopcarBean>();
		// If no car is saved, or the saved one can't be read back, the list stays empty, so the
		// screen shows no rows instead of failing.
		String saved = IApplication.getInstance().getStrValue("shopcarlist");
		try {
			if (saved != null) {
				list = MainActivity.string2List(saved);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		show(list);
	}

	protected void show(List<ShopcarBean> list) {
		list_lv.setAdapter(new ArrayAdapter<ShopcarBean>(this, android.R.layout.simple_list_item_2,
				android.R.id.text1, list) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// text2 gets "×", then num, then price; for example, num "2" and price "9.9" give
				// "×2  ￥9.9". A null field shows as "null".
				ShopcarBean bean = getItem(position);
				((TextView) view.findViewById(android.R.id.text1)).setText(bean.getTitle());
				((TextView) view.findViewById(android.R.id.text2)).setText("×" + bean.getNum() + "  ￥" + bean.getPrice());
				return view;
			}
		});
	}
}
