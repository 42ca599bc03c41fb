/* Stand-in for the app's shop server: publishing goods, a member's own goods, and a goods' detail, seller, reviews, follows and cart. */
package standin.shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class GoodsApi {

	private static final int CART_MAX = 99;

	static void register(ShopServer server) {
		final ShopData data = server.data;
		server.route("app/MineApi/checkMemberInfoPre", call -> {
			JSONObject m = call.member();
			if (m == null) {
				return Reply.success(new JSONObject().fluentPut("status", "0").fluentPut("msg", "请先登录"));
			}
			String missing = null;
			for (String[] need : new String[][] { { "member_truename", "真实姓名" }, { "member_sex", "性别" }, { "store_name", "店铺名称" } }) {
				if (missing == null && (m.getString(need[0]) == null || m.getString(need[0]).isEmpty())) {
					missing = need[1];
				}
			}
			JSONObject datas = new JSONObject().fluentPut("info_pre", ShopData.infoPre(m));
			return Reply.success(missing == null ? datas.fluentPut("status", "1").fluentPut("msg", "ok")
					: datas.fluentPut("status", "0").fluentPut("msg", "发布前请先完善个人信息：" + missing));
		});
		ShopServer.Endpoint images = call -> {
			JSONObject m = call.member();
			if (m == null) {
				return Reply.success(new JSONObject().fluentPut("status", "0").fluentPut("msg", "请先登录"));
			}
			JSONArray urls = new JSONArray();
			for (int i = 1; call.files.containsKey("goods_image_" + i); i++) {
				urls.add(data.upload(call.files.get("goods_image_" + i)));
			}
			if (urls.isEmpty()) {
				return Reply.success(new JSONObject().fluentPut("status", "0").fluentPut("msg", "请上传藏品图片"));
			}
			String imageId = data.newId();
			data.table("image_groups").add(new JSONObject().fluentPut("image_id", imageId).fluentPut("member_id", m.getString("member_id"))
					.fluentPut("images", urls));
			return Reply.success(new JSONObject().fluentPut("status", "1").fluentPut("image_id", imageId).fluentPut("msg", "上传成功"));
		};
		server.route("App/Aj/aj_addGoodsImg", images);
		server.route("App/SellGoods/addGoodsImg", images);
		server.route("App/Aj/aj_addGoods", call -> publish(data, call, "1"));
		server.route("App/SellGoods/addGoods", call -> publish(data, call, "0"));
		server.route("App/MysellApi/mine_sellGoods", call -> own(data, call, "0"));
		server.route("app/MineApi/mine_buyGoods", call -> own(data, call, "1"));
		server.route("App/MysellApi/del_mySellgoods", call -> delete(data, call, "0"));
		server.route("App/MineApi/mine_buyGoods_del", call -> delete(data, call, "1"));
		DetailApi.register(server);
	}

	/** A member's goods on one side ("1" buy requests, "0" goods for sale) that are not deleted. */
	static List<JSONObject> ownGoods(ShopData data, JSONObject member, String isBuy) {
		List<JSONObject> own = new ArrayList<JSONObject>();
		for (JSONObject g : Goods.live(data)) {
			if (isBuy.equals(g.getString("is_buy")) && member.getString("member_id").equals(g.getString("member_id"))) {
				own.add(g);
			}
		}
		return own;
	}

	private static JSONObject publish(ShopData data, Call call, String isBuy) {
		JSONObject m = call.member();
		if (m == null) {
			return Reply.success(new JSONObject().fluentPut("status", "0").fluentPut("msg", "请先登录"));
		}
		JSONObject group = data.find("image_groups", "image_id", call.p("image_id"));
		String storage = call.p("goods_storage"), shipments = call.p("shipments_id");
		String refused = group == null || !m.getString("member_id").equals(group.getString("member_id")) ? "请上传藏品图片"
				: !call.has("goods_name") ? "请输入藏品名称" : !call.has("city_name") ? "请重新定位发布地点"
				: data.find("classes", "jc_gc_id", call.p("jc_gc_id")) == null ? "请选择小类"
				: !call.p("goods_price").matches("\\d+(\\.\\d{1,2})?") ? "请填写价格" : !storage.matches("\\d+") ? "请填写数量" : null;
		if (refused == null && isBuy.equals("1") && (!shipments.matches("\\d+") || Long.parseLong(shipments) > Long.parseLong(storage))) {
			refused = "最小确认数量不能大于商品数量";
		} else if (refused == null && isBuy.equals("0") && !shipments.matches("[123]")) {
			refused = "请选择最小确认数量";
		} else if (refused == null && shipments.equals("3") && isBuy.equals("0") && Long.parseLong(storage) < 100) {
			refused = "整百出售的数量不能少于100";
		}
		if (refused != null) {
			return Reply.success(new JSONObject().fluentPut("status", "0").fluentPut("msg", refused));
		}
		JSONObject g = new JSONObject();
		g.put("goods_id", data.newId());
		g.put("member_id", m.getString("member_id"));
		g.put("is_buy", isBuy);
		for (String key : new String[] { "jc_type_id", "jc_gc_id", "goods_name", "goods_body", "goods_price", "goods_storage", "units_id",
				"confirm_id", "appearance_id", "rank_ids", "freight_id", "paying_id", "after_sale_id", "shipments_id", "is_top", "goods_tags",
				"city_name" }) {
			g.put(key, call.p(key));
		}
		g.put("province_name", "");
		g.put("goods_salenum", "0");
		g.put("images", group.getJSONArray("images"));
		g.put("goods_addtime", System.currentTimeMillis() / 1000);
		g.put("is_delete", "0");
		g.put("goods_state", "1");
		data.table("goods").add(g);
		return Reply.success(new JSONObject().fluentPut("status", "1").fluentPut("msg", "发布成功").fluentPut("goods_id", g.getString("goods_id")));
	}

	private static JSONObject own(ShopData data, Call call, String isBuy) {
		JSONObject m = call.member();
		if (m == null) {
			return Reply.notLoggedIn();
		}
		String type = call.p("jc_type_id");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject g : ownGoods(data, m, isBuy)) {
			if ((type.isEmpty() || type.equals("-1") || type.equals(g.getString("jc_type_id"))) && Goods.matches(g, call.p("keyword"))) {
				found.add(g);
			}
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject g : Goods.page(found, call.p("pagenum"))) {
			JSONObject v = Goods.row(g, "goods_id", "goods_name", "goods_price", "goods_storage", "goods_body", "jc_gc_id", "jc_type_id",
					"is_buy", "is_delete", "goods_state");
			v.put("units_name", Goods.units(data, g));
			v.put("apperance_name", Goods.appearance(data, g));
			v.put("paying_name", Goods.paying(data, g));
			rows.add(v);
		}
		JSONObject reply = Reply.newList(rows, "ok");
		reply.put("pagenum", call.has("pagenum") ? call.p("pagenum") : "1");
		return reply;
	}

	private static JSONObject delete(ShopData data, Call call, String isBuy) {
		JSONObject m = call.member();
		JSONObject g = data.find("goods", "goods_id", call.p("goods_id"));
		if (m == null || g == null || !m.getString("member_id").equals(g.getString("member_id")) || !isBuy.equals(g.getString("is_buy"))
				|| "1".equals(g.getString("is_delete"))) {
			return Reply.failure("藏品不存在");
		}
		g.put("is_delete", "1");
		return Reply.success(new JSONObject().fluentPut("status", "1").fluentPut("msg", "删除成功"));
	}

	static int cartCount(ShopData data, JSONObject member, String isBuy) {
		int count = 0;
		for (JSONObject line : data.where("cart_lines", "member_id", member.getString("member_id"))) {
			if (isBuy.equals(line.getString("is_buy"))) {
				count += line.getIntValue("goods_num");
			}
		}
		return count;
	}

	static JSONObject addToCart(ShopData data, Call call) {
		JSONObject m = call.member();
		JSONObject g = data.find("goods", "goods_id", call.p("goods_id"));
		if (m == null) {
			return Reply.notLoggedIn();
		}
		if (g == null || "1".equals(g.getString("is_delete"))) {
			return Reply.failure("藏品不存在");
		}
		String isBuy = g.getString("is_buy");
		int num = Math.max(1, MessageApi.parse(call.p("goods_num")));
		if (cartCount(data, m, isBuy) + num > CART_MAX) {
			return Reply.failure("数量不能超过" + CART_MAX);
		}
		JSONObject line = null;
		for (JSONObject l : data.where("cart_lines", "member_id", m.getString("member_id"))) {
			if (g.getString("goods_id").equals(l.getString("goods_id"))) {
				line = l;
			}
		}
		if (line == null) {
			line = new JSONObject().fluentPut("member_id", m.getString("member_id")).fluentPut("goods_id", g.getString("goods_id"))
					.fluentPut("is_buy", isBuy).fluentPut("goods_num", 0);
			data.table("cart_lines").add(line);
		}
		line.put("goods_num", line.getIntValue("goods_num") + num);
		int count = cartCount(data, m, isBuy);
		return Reply.flag(String.valueOf(count), isBuy.equals("1") ? "已加入售货车" : "已加入购物车", count);
	}
}
