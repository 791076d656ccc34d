package com.evrorex.tp005;

import com.evrorex.tp005.bean.ShopcarBean;

import java.util.ArrayList;
import java.util.List;

public class Constant {

	public static String appName = "TP005";

	/** The app's server, on this machine; the start and the tests point it at the replacement server. */
	public static String server = "http://127.0.0.1:8080/app";

	/** The goods of the order being filled in. */
	public static List<ShopcarBean> orderList = new ArrayList<ShopcarBean>();
}
