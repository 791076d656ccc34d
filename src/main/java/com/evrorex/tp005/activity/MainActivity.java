/*
 * Opens the app's top screens: each button click opens one screen, an "index" extra of "3" opens
 * the login screen, and the floating car button is created on each resume and stopped on each
 * pause. The two static helpers convert a list of ShopcarBean to Base64 text of Java serialization
 * and back, which is how the car is kept under "shopcarlist".
 */
package com.evrorex.tp005.activity;

import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.bean.ShopcarBean;
import com.norlarel.templt.R;

import floats.view.FloatWindowTest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

/**
 * The launcher: one entry per top screen, with the floating shopping car button.
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_main);
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	protected void processLogic() {
		// index "3" is where screens that need a login send the user
		if ("3".equals(getIntent().getStringExtra("index"))) {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	@Override
	public void onClick(View v) {
		Class<?> screen;
		switch (v.getId()) {
		case R.id.jing_pin_btn:
			screen = JingPinActivity.class;
			break;
		case R.id.hot_good_btn:
			screen = HotGoodMore.class;
			break;
		case R.id.lun_tan_btn:
			screen = LunTanActivity.class;
			break;
		case R.id.tu_ku_btn:
			screen = TuKuActivity.class;
			break;
		// Any clicked view id not matched above opens LieBiaoActivity, not only one particular
		// button.
		default:
			screen = LieBiaoActivity.class;
			break;
		}
		startActivity(new Intent(this, screen));
	}

	@Override
	protected void onResume() {
		// Created before super.onResume and stopped in onPause, so the float view exists only
		// while this screen is in front.
		FloatWindowTest.getIntence().createFloatView(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		FloatWindowTest.getIntence().stopFloat();
		super.onPause();
	}

	/** Reads a shopping car saved by list2String. */
	@SuppressWarnings("unchecked")
	public static List<ShopcarBean> string2List(String saved)
			throws StreamCorruptedException, IOException, ClassNotFoundException {
		// Base64.DEFAULT on both sides matches list2String; text that is not Base64 makes decode
		// throw IllegalArgumentException, and a payload that is not a serialized stream makes the
		// ObjectInputStream constructor throw.
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.DEFAULT)));
		try {
			return (List<ShopcarBean>) in.readObject();
		} finally {
			in.close();
		}
	}

	public static String list2String(List<ShopcarBean> list) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(list);
		// Closing flushes the object stream's buffer; reading the bytes before this could miss the
		// tail.
		out.close();
		return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
	}
}
