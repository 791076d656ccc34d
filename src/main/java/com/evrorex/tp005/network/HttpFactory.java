/*
 * Builds GET URLs from Constant.server and name-value pairs, and starts one HttpRequest per call.
 * Each public method only fixes which parameters are sent and in what order. send encodes them,
 * shows the progress dialog when the context is a BaseActivity, and starts the thread. The reply
 * goes to the listener, not to the context, so the two can be different objects.
 */
package com.evrorex.tp005.network;

import android.content.Context;

import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.Constant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The server calls of the screens: each sends the action and its parameters to Constant.server.
 */
public class HttpFactory {

	/**
	 * getClass3, getZhuanXiang and getProductClass all send the same single action parameter, so
	 * only the action value tells their requests apart.
	 */
	public static HttpRequest getClass3(Context context, HttpRequest.Listener listener, String action, String threadName) {
		return send(context, listener, threadName, "action", action);
	}

	public static HttpRequest getZhuanXiang(Context context, HttpRequest.Listener listener, String action, String threadName) {
		return send(context, listener, threadName, "action", action);
	}

	public static HttpRequest getProductClass(Context context, HttpRequest.Listener listener, String action, String threadName) {
		return send(context, listener, threadName, "action", action);
	}

	public static HttpRequest getLunTan(Context context, HttpRequest.Listener listener, String action, String page,
			String threadName) {
		// page is sent as given; a null page is sent as an empty "page=".
		return send(context, listener, threadName, "action", action, "page", page);
	}

	public static HttpRequest getTukuList(Context context, HttpRequest.Listener listener, String action, String page,
			String sort, String sx, String moduleid, String catid, String threadName) {
		return send(context, listener, threadName, "action", action, "page", page, "sort", sort, "sx", sx,
				"moduleid", moduleid, "catid", catid);
	}

	/**
	 * Sends the getTukuList parameters in the same order, then adds areaid.
	 */
	public static HttpRequest getProductClassitemsNextList3(Context context, HttpRequest.Listener listener,
			String action, String page, String sort, String sx, String moduleid, String catid, String areaid,
			String threadName) {
		return send(context, listener, threadName, "action", action, "page", page, "sort", sort, "sx", sx,
				"moduleid", moduleid, "catid", catid, "areaid", areaid);
	}

	/**
	 * This overload adds no page parameter to the URL, unlike the one below.
	 */
	public static HttpRequest getSearch2(Context context, HttpRequest.Listener listener, String action, String keyword,
			String moduleid, String threadName) {
		return send(context, listener, threadName, "action", action, "keyword", keyword, "moduleid", moduleid);
	}

	/** A later page of the search, for load more. */
	public static HttpRequest getSearch2(Context context, HttpRequest.Listener listener, String action, String keyword,
			String moduleid, String page, String threadName) {
		return send(context, listener, threadName, "action", action, "keyword", keyword, "moduleid", moduleid,
				"page", page);
	}

	/**
	 * getShangPingDetails and getShangPingDetailsCNXH send identical parameter lists, so only the
	 * action value passed in tells them apart.
	 */
	public static HttpRequest getShangPingDetails(Context context, HttpRequest.Listener listener, String action,
			String id, String threadName) {
		return send(context, listener, threadName, "action", action, "id", id);
	}

	public static HttpRequest getShangPingDetailsCNXH(Context context, HttpRequest.Listener listener, String action,
			String id, String threadName) {
		return send(context, listener, threadName, "action", action, "id", id);
	}

	public static HttpRequest setCollect(Context context, HttpRequest.Listener listener, String action, String itemid,
			String userid, String threadName) {
		return send(context, listener, threadName, "action", action, "itemid", itemid, "userid", userid);
	}

	/** keyValues alternate name and value; a null value is sent empty. */
	private static HttpRequest send(Context context, HttpRequest.Listener listener, String threadName,
			String... keyValues) {
		StringBuilder url = new StringBuilder(Constant.server);
		try {
			// Pairs are read two at a time, so an odd count makes keyValues[i + 1] throw
			// ArrayIndexOutOfBoundsException. For "action","list","page","2", the server URL gets
			// "?action=list&page=2" appended; a space in a value is sent as "+".
			for (int i = 0; i < keyValues.length; i += 2) {
				url.append(i == 0 ? '?' : '&').append(keyValues[i]).append('=');
				if (keyValues[i + 1] != null) {
					url.append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this is not expected at run time.
			throw new IllegalStateException(e);
		}
		// The dialog is shown before the thread starts, so it is up before any reply arrives;
		// BaseActivity.onFinish closes it.
		if (context instanceof BaseActivity) {
			((BaseActivity) context).alertRequestDialog();
		}
		HttpRequest request = new HttpRequest(url.toString(), listener, threadName);
		request.start();
		return request;
	}
}
