/* Stand-in for the app's shop server: the goods records and the shapes the app reads them in. */
package standin.shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class Goods {

	static final int PAGE_SIZE = 10;

	/** Goods that are not deleted, newest first. */
	static List<JSONObject> live(ShopData data) {
		List<JSONObject> live = new ArrayList<JSONObject>();
		for (JSONObject g : data.table("goods")) {
			if (!"1".equals(g.getString("is_delete"))) {
				live.add(g);
			}
		}
		live.sort((a, b) -> Long.compare(b.getLongValue("goods_addtime"), a.getLongValue("goods_addtime")));
		return live;
	}

	static List<JSONObject> page(List<JSONObject> items, String pagenum) {
		int page = Math.max(1, MessageApi.parse(pagenum));
		int from = Math.min((page - 1) * PAGE_SIZE, items.size());
		return new ArrayList<JSONObject>(items.subList(from, Math.min(from + PAGE_SIZE, items.size())));
	}

	static JSONObject owner(ShopData data, JSONObject goods) {
		return data.find("members", "member_id", goods.getString("member_id"));
	}

	/** The name of an option of a seeded list, or "". */
	static String option(ShopData data, String list, String idKey, String id, String nameKey) {
		JSONObject o = data.find(list, idKey, id);
		return o == null ? "" : o.getString(nameKey);
	}

	static String image(JSONObject goods) {
		JSONArray images = goods.getJSONArray("images");
		return images == null || images.isEmpty() ? "" : images.getString(0);
	}

	/** The goods' page, which share links point at. */
	static String url(JSONObject goods) {
		return "http://www.shop.example/jcweb/Public/App/tmpl/Goods/goods.html?goods_id=" + goods.getString("goods_id");
	}

	/** The goods' fields under these keys, with its picture and page, as a list row sends them. */
	static JSONObject row(JSONObject goods, String... keys) {
		JSONObject row = new JSONObject();
		for (String key : keys) {
			row.put(key, goods.getString(key));
		}
		row.put("goods_image", image(goods));
		row.put("image_link_href", url(goods));
		return row;
	}

	static String date(JSONObject goods) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(goods.getLongValue("goods_addtime") * 1000L));
	}

	static int follows(ShopData data, JSONObject goods) {
		return data.where("goods_follows", "goods_id", goods.getString("goods_id")).size();
	}

	static String paying(ShopData data, JSONObject goods) {
		return option(data, "paying", "paying_id", goods.getString("paying_id"), "paying_name");
	}

	static String appearance(ShopData data, JSONObject goods) {
		return option(data, "appearances", "appearance_id", goods.getString("appearance_id"), "appearance_name");
	}

	static String units(ShopData data, JSONObject goods) {
		return option(data, "units", "units_id", goods.getString("units_id"), "units_name");
	}

	/** True when the text of the goods (name, description, labels) holds the word. */
	static boolean matches(JSONObject goods, String word) {
		return word.isEmpty() || (goods.getString("goods_name") + " " + goods.getString("goods_body") + " "
				+ goods.getString("goods_tags")).contains(word);
	}
}
