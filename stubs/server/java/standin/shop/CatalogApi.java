/* Stand-in for the app's shop server: the home page, categories, search and the publish option lists. */
package standin.shop;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class CatalogApi {

	private static final String[] GROUPS = { "stamp", "money", "sundry", "scriptsandpaintings", "crafts", "china", "plaything", "jevelry" };

	static void register(ShopServer server) {
		final ShopData data = server.data;
		server.route("App/Index/jc_toppic", call -> Reply.list(data.table("banners")));
		server.route("App/Index/jc_homepage", call -> Reply.list(new ArrayList<Object>()));
		server.route("App/Index/jc_new_collect", call -> {
			List<JSONObject> feed = new ArrayList<JSONObject>();
			for (JSONObject g : Goods.page(Goods.live(data), call.p("pagenum"))) {
				JSONObject w = pick(g);
				w.put("is_buy", g.getString("is_buy"));
				w.put("jc_gc_id", g.getString("jc_gc_id"));
				feed.add(w);
			}
			String pagenum = call.has("pagenum") ? call.p("pagenum") : "1";
			return Reply.page(feed, pagenum, new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(new Date()));
		});
		server.route("App/Index/jc_recommend", call -> {
			JSONObject picks = new JSONObject();
			picks.put("buy", picks(data, "1"));
			picks.put("sell", picks(data, "0"));
			return Reply.entity(picks);
		});
		server.route("App/Index/jc_goods_class", call -> {
			JSONObject tree = new JSONObject();
			for (String group : GROUPS) {
				List<JSONObject> items = new ArrayList<JSONObject>();
				for (JSONObject c : data.where("classes", "group", group)) {
					items.add(new JSONObject().fluentPut("gc_id", c.getString("jc_gc_id")).fluentPut("title", c.getString("gc_name"))
							.fluentPut("image_link", ""));
				}
				tree.put(group, items);
			}
			return Reply.entity(tree);
		});
		server.route("App/Index/jcSearchResultWords", call -> {
			List<JSONObject> found = search(data, call);
			String order = call.p("order_type");
			if (order.equals("100")) {
				found.sort((a, b) -> Integer.compare(Goods.follows(data, b), Goods.follows(data, a)));
			} else if (order.equals("200")) {
				found.sort((a, b) -> a.getBigDecimal("goods_price").compareTo(b.getBigDecimal("goods_price")));
			}
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject g : Goods.page(found, call.p("pagenum"))) {
				JSONObject c = new JSONObject();
				c.put("goods_id", g.getString("goods_id"));
				c.put("goods_name", g.getString("goods_name"));
				c.put("goods_pro_phase", Goods.appearance(data, g));
				c.put("unit_price", g.getString("goods_price"));
				c.put("goods_details", g.getString("goods_body"));
				c.put("image_icon_url", Goods.image(g));
				c.put("isBuy", g.getString("is_buy"));
				c.put("attention_num", String.valueOf(Goods.follows(data, g)));
				c.put("image_link_href", Goods.url(g));
				c.put("goods_addtime", Goods.date(g));
				c.put("goods_storage", g.getString("goods_storage"));
				c.put("delivery_name", Goods.option(data, "freights", "freight_id", g.getString("freight_id"), "freight_name"));
				c.put("paying_name", Goods.paying(data, g));
				rows.add(c);
			}
			return Reply.page(rows, call.has("pagenum") ? call.p("pagenum") : "1", "");
		});
		server.route("App/Index/jcSearchListWords", call -> {
			String keyword = call.p("keyword");
			List<JSONObject> side = search(data, call);
			Map<String, Integer> words = new LinkedHashMap<String, Integer>();
			for (JSONObject g : side) {
				List<String> candidates = new ArrayList<String>();
				candidates.add(g.getString("goods_name"));
				for (String tag : String.valueOf(g.getString("goods_tags")).split(",")) {
					candidates.add(tag);
				}
				for (String word : candidates) {
					if (word != null && !word.isEmpty() && word.contains(keyword) && !words.containsKey(word)) {
						int count = 0;
						for (JSONObject other : side) {
							count += Goods.matches(other, word) ? 1 : 0;
						}
						words.put(word, count);
					}
				}
			}
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (Map.Entry<String, Integer> e : words.entrySet()) {
				list.add(new JSONObject().fluentPut("keyword", e.getKey()).fluentPut("resultsum", String.valueOf(e.getValue())));
			}
			JSONObject result = new JSONObject();
			result.put("keyword", keyword);
			result.put("resultsum", String.valueOf(side.size()));
			result.put("listdata", list);
			return Reply.entity(result);
		});
		server.route("App/Index/jcHotwordsSearch", call -> {
			List<JSONObject> words = new ArrayList<JSONObject>();
			for (JSONObject w : data.where("hot_words", "is_buy", "1".equals(call.p("is_buy")) ? "1" : "0")) {
				words.add(new JSONObject().fluentPut("hotwords", w.getString("hotwords")));
			}
			return Reply.list(words);
		});
		server.route("App/Maiye/aj_getGoodstype", call -> Reply.newList(data.table("goods_types"), "ok"));
		server.route("App/Maiye/aj_getGoodsclass", call -> {
			List<JSONObject> classes = new ArrayList<JSONObject>();
			for (JSONObject c : data.where("classes", "jc_type_id", call.p("jc_type_id"))) {
				classes.add(new JSONObject().fluentPut("jc_gc_id", c.getString("jc_gc_id")).fluentPut("gc_name", c.getString("gc_name")));
			}
			return Reply.newList(classes, "ok");
		});
		server.route("App/Maiye/aj_getConfirm", call -> Reply.newList(data.table("confirms"), "ok"));
		server.route("App/Maiye/aj_getAppearance", call -> Reply.newList(data.table("appearances"), "ok"));
		server.route("App/Maiye/aj_getRank", call -> Reply.newList(data.table("ranks"), "ok"));
		server.route("App/Maiye/aj_getUnits", call -> Reply.newList(data.table("units"), "ok"));
		server.route("App/Maiye/aj_getFreight", call -> Reply.newList(data.table("freights"), "ok"));
		server.route("App/Maiye/aj_getPaying", call -> Reply.newList(data.where("paying", "is_buy", "1".equals(call.p("is_buy")) ? "1" : "0"), "ok"));
		server.route("App/Maiye/aj_getAftersale", call -> Reply.newList(data.table("after_sales"), "ok"));
		server.route("App/Maiye/aj_getTop", call -> Reply.newList(data.table("tops"), "ok"));
	}

	/** A goods as the home page's cards show it. */
	private static JSONObject pick(JSONObject g) {
		JSONObject p = new JSONObject();
		p.put("ad_id", g.getString("goods_id"));
		p.put("title_desc", g.getString("goods_name"));
		p.put("content", g.getString("goods_body"));
		p.put("image_link", Goods.image(g));
		p.put("unit_price", g.getString("goods_price"));
		p.put("object_url", Goods.url(g));
		return p;
	}

	/** Up to four picks of one side: the newest, then the newest of each goods type. */
	private static JSONObject picks(ShopData data, String isBuy) {
		Map<String, List<JSONObject>> tabs = new LinkedHashMap<String, List<JSONObject>>();
		for (String tab : new String[] { "recommend", "stamp", "money", "other" }) {
			tabs.put(tab, new ArrayList<JSONObject>());
		}
		String[] typeTabs = { "stamp", "money", "other" };
		for (JSONObject g : Goods.live(data)) {
			if (!isBuy.equals(g.getString("is_buy"))) {
				continue;
			}
			add(tabs.get("recommend"), pick(g));
			int type = MessageApi.parse(g.getString("jc_type_id"));
			add(tabs.get(typeTabs[Math.min(Math.max(type, 0), 2)]), pick(g));
		}
		return new JSONObject(new LinkedHashMap<String, Object>(tabs));
	}

	private static void add(List<JSONObject> tab, JSONObject pick) {
		if (tab.size() < 4) {
			tab.add(pick);
		}
	}

	/** The goods a search asks for: its side, category, keyword and filter; newest first. */
	private static List<JSONObject> search(ShopData data, Call call) {
		String side = call.p("isBuy").equals("1") ? "1" : "0";
		String filter = call.p("filter_type");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject g : Goods.live(data)) {
			if (side.equals(g.getString("is_buy")) && (!call.has("jc_gc_id") || call.p("jc_gc_id").equals(g.getString("jc_gc_id")))
					&& Goods.matches(g, call.p("keyword")) && filtered(g, filter)) {
				found.add(g);
			}
		}
		return found;
	}

	/** 300 in stock, 310 free shipping, 40x condition x, 500 to 503 price bands. */
	private static boolean filtered(JSONObject g, String filter) {
		BigDecimal price = g.getBigDecimal("goods_price");
		switch (filter) {
		case "":
			return true;
		case "300":
			return g.getIntValue("goods_storage") > 0;
		case "310":
			return "1".equals(g.getString("freight_id"));
		case "500":
			return price.compareTo(BigDecimal.valueOf(100)) < 0;
		case "501":
			return price.compareTo(BigDecimal.valueOf(100)) >= 0 && price.compareTo(BigDecimal.valueOf(500)) < 0;
		case "502":
			return price.compareTo(BigDecimal.valueOf(500)) >= 0 && price.compareTo(BigDecimal.valueOf(1000)) < 0;
		case "503":
			return price.compareTo(BigDecimal.valueOf(1000)) >= 0;
		default:
			return filter.startsWith("40") && filter.substring(2).equals(g.getString("appearance_id"));
		}
	}
}
