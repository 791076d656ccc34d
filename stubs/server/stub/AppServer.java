/*
 * Replacement for the app's server, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the app's actions from data.json beside it. Lists come 10 a page (parameter page, from
 * 0); sort=time|price orders them, sx=dx high to low, sx=xd low to high; catid and areaid filter
 * ("all" or empty: no filter); an empty result is []. Favorites are kept per user while it runs.
 * It also serves the placeholder image thumb.png that the data's thumbs point at.
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppServer {

	private static final int PAGE_SIZE = 10;

	private final JSONObject data;
	private final byte[] thumb;
	private final Map<String, Set<String>> favorites = new HashMap<>();
	private final HttpServer http;

	/** Starts on the given port of 127.0.0.1, or on a free one for 0. */
	public AppServer(int port) throws IOException {
		data = JSON.parseObject(new String(read("data.json"), StandardCharsets.UTF_8));
		thumb = read("thumb.png");
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** The address to set as the app's server. */
	public String url() {
		return base() + "/app";
	}

	public void stop() {
		http.stop(0);
	}

	private String base() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	private static byte[] read(String name) throws IOException {
		try (InputStream in = AppServer.class.getResourceAsStream(name)) {
			return in.readAllBytes();
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		if ("/thumb.png".equals(exchange.getRequestURI().getPath())) {
			body = thumb;
			exchange.getResponseHeaders().set("Content-Type", "image/png");
		} else {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			// paths in the data become addresses on this server
			body = answer(query).replace("\"/", "\"" + base() + "/").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		}
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	synchronized String answer(Map<String, String> q) {
		List<JSONObject> goods = list("goods");
		JSONObject item = find(goods, q.get("id"));
		switch (String.valueOf(q.get("action"))) {
		case "tuijiangoods":
			return page(filter(goods, "tj", "1"), q);
		case "shop_3":
			return page(list("zhuanxiang"), q);
		case "chilelist":
			return page(list("categories"), q);
		case "forum_cat":
			return page(list("forum"), q);
		case "tuku":
			return page(sort(filter(list("tuku"), "catid", q.get("catid")), q), q);
		case "goodslist":
			return page(sort(filter(filter(goods, "catid", q.get("catid")), "areaid", q.get("areaid")), q), q);
		case "search":
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject g : goods) {
				if (g.getString("title").contains(q.getOrDefault("keyword", ""))) {
					found.add(g);
				}
			}
			return page(found, q);
		case "goodsxiangqing":
			return item == null ? "{}" : item.toJSONString();
		case "cnxh":
			List<JSONObject> related = item == null ? new ArrayList<JSONObject>() : filter(goods, "catid", item.getString("catid"));
			related.remove(item);
			return page(related, q);
		case "favorite":
			if (find(goods, q.get("itemid")) == null) {
				return "-1";
			}
			return favorites.computeIfAbsent(q.get("userid"), u -> new HashSet<>()).add(q.get("itemid")) ? "1" : "-2";
		default:
			return "[]";
		}
	}

	private List<JSONObject> list(String name) {
		return data.getJSONArray(name).toJavaList(JSONObject.class);
	}

	private static JSONObject find(List<JSONObject> items, String itemid) {
		for (JSONObject item : items) {
			if (item.getString("itemid").equals(itemid)) {
				return item;
			}
		}
		return null;
	}

	private static List<JSONObject> filter(List<JSONObject> items, String key, String value) {
		List<JSONObject> kept = new ArrayList<>();
		for (JSONObject item : items) {
			if (value == null || value.isEmpty() || "all".equals(value) || value.equals(item.getString(key))) {
				kept.add(item);
			}
		}
		return kept;
	}

	private static List<JSONObject> sort(List<JSONObject> items, Map<String, String> q) {
		Comparator<JSONObject> order;
		if ("time".equals(q.get("sort"))) {
			order = Comparator.comparing(item -> item.getString("addtime"));
		} else if ("price".equals(q.get("sort"))) {
			order = Comparator.comparingDouble(item -> item.getDoubleValue("price"));
		} else {
			return items;
		}
		items.sort("dx".equals(q.get("sx")) ? order.reversed() : order);
		return items;
	}

	private static String page(List<JSONObject> items, Map<String, String> q) {
		String page = q.get("page");
		int from = (page == null || page.isEmpty() ? 0 : Integer.parseInt(page)) * PAGE_SIZE;
		return JSON.toJSONString(items.subList(Math.min(from, items.size()), Math.min(from + PAGE_SIZE, items.size())));
	}
}
