/* Stand-in for the app's shop server: a goods' detail and seller, reviews, follows, cart, messages to the seller, payments and chat names. */
package standin.shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class DetailApi {

	private static final String[] CREDIT_NAMES = { "手持身份证", "认证照片一", "认证照片二", "营业执照" };
	private static final String[][] TAGS = { { "fw", "fw_total" }, { "wl", "wl_total" }, { "zt", "zt_total" }, { "px", "px_total" },
			{ "bz", "bz_total" }, { "fk", "fk_total" }, { "xy", "xy_total" } };

	static void register(ShopServer server) {
		final ShopData data = server.data;
		server.route("App/Sell/aj_getSelldetails", call -> {
			JSONObject g = live(data, call.p("goods_id"));
			if (g == null) {
				return Reply.failure("藏品不存在");
			}
			JSONObject owner = Goods.owner(data, g);
			owner.put("browse_amount", owner.getIntValue("browse_amount") + 1);
			JSONObject d = new JSONObject();
			for (String key : new String[] { "goods_id", "is_delete", "goods_state", "goods_name", "goods_storage", "goods_salenum",
					"goods_price", "goods_body", "province_name", "city_name" }) {
				d.put(key, g.getString(key) == null ? "" : g.getString(key));
			}
			d.put("units_name", Goods.units(data, g));
			d.put("appearance_name", Goods.appearance(data, g));
			d.put("fieight_name", Goods.option(data, "freights", "freight_id", g.getString("freight_id"), "freight_name"));
			d.put("delivery_name", d.getString("fieight_name"));
			d.put("paying_name", Goods.paying(data, g));
			d.put("after_sale_name", Goods.option(data, "after_sales", "after_sale_id", g.getString("after_sale_id"), "after_sale_name"));
			List<String> ranks = new ArrayList<String>();
			for (String id : String.valueOf(g.getString("rank_ids")).split(",")) {
				String name = Goods.option(data, "ranks", "rank_id", id, "rank_name");
				if (!name.isEmpty()) {
					ranks.add(name);
				}
			}
			d.put("rank_name", String.join(",", ranks));
			d.put("store_mobile", owner.getString("member_mobile"));
			JSONArray images = g.getJSONArray("images") == null ? new JSONArray() : g.getJSONArray("images");
			JSONArray imageData = new JSONArray();
			for (int i = 0; i < images.size(); i++) {
				imageData.add(new JSONObject().fluentPut("goods_image", images.getString(i)).fluentPut("image_num", String.valueOf(i + 1)));
			}
			d.put("image_data", imageData);
			d.put("image_total", String.valueOf(images.size()));
			List<String> info = new ArrayList<String>();
			info.add("品相:" + d.getString("appearance_name"));
			info.add("单位:" + d.getString("units_name"));
			if (!ranks.isEmpty()) {
				info.add("等级:" + d.getString("rank_name"));
			}
			info.add("运费:" + d.getString("fieight_name"));
			info.add("售后:" + d.getString("after_sale_name"));
			for (String tag : String.valueOf(g.getString("goods_tags")).split(",")) {
				if (!tag.isEmpty() && !tag.equals("null")) {
					info.add(tag);
				}
			}
			d.put("detail_info", info);
			return Reply.success(d);
		});
		server.route("App/Sell/aj_getReplys", call -> {
			List<JSONObject> all = data.where("reviews", "goods_id", call.p("goods_id"));
			JSONObject c = new JSONObject();
			c.put("reply_total", String.valueOf(all.size()));
			c.put("good_total", String.valueOf(scored(all, "1").size()));
			c.put("medium_total", String.valueOf(scored(all, "0").size()));
			c.put("bad_total", String.valueOf(scored(all, "-1").size()));
			for (String[] tag : TAGS) {
				int n = 0;
				for (JSONObject r : all) {
					n += String.valueOf(r.getString("tags")).contains(tag[0]) ? 1 : 0;
				}
				c.put(tag[1], String.valueOf(n));
			}
			List<JSONObject> replies = new ArrayList<JSONObject>();
			for (JSONObject r : Goods.page(call.has("flag") ? scored(all, call.p("flag")) : all, call.p("pagenum"))) {
				JSONObject author = data.find("members", "member_id", r.getString("member_id"));
				JSONObject reply = new JSONObject();
				reply.put("geval_goodsid", r.getString("goods_id"));
				reply.put("geval_frommemberid", r.getString("member_id"));
				reply.put("geval_content", r.getString("geval_content"));
				reply.put("geval_addtime", r.getString("geval_addtime"));
				reply.put("geval_scores", r.getString("geval_scores"));
				reply.put("add_time", r.getString("add_time"));
				reply.put("member_name", author.getString("member_name"));
				reply.put("member_avatar", author.getString("member_avatar"));
				reply.put("member_points", author.getString("member_points"));
				reply.put("icon_flag", author.getString("icon_flag"));
				reply.put("img_icon_num", author.getString("img_icon_num"));
				replies.add(reply);
			}
			c.put("reply", replies);
			return Reply.success(c);
		});
		server.route("App/Sell/aj_getFavlist", call -> {
			JSONObject g = live(data, call.p("goods_id"));
			List<JSONObject> others = new ArrayList<JSONObject>();
			for (JSONObject o : g == null ? new ArrayList<JSONObject>() : Goods.live(data)) {
				if (o != g && o.getString("member_id").equals(g.getString("member_id")) && o.getString("is_buy").equals(g.getString("is_buy"))) {
					others.add(Goods.row(o, "is_buy", "goods_name", "goods_body", "goods_price", "is_delete", "goods_state", "goods_id",
							"jc_gc_id", "is_top", "goods_tags"));
				}
			}
			return Reply.newList(others, "ok");
		});
		server.route("App/Sell/aj_getSellerdetails", call -> {
			JSONObject g = live(data, call.p("goods_id"));
			if (g == null) {
				return Reply.failure("藏品不存在");
			}
			return Reply.success(store(data, Goods.owner(data, g)));
		});
		server.route("App/Aj/aj_addattention", call -> toggle(data, call, "goods_follows", "goods_id", live(data, call.p("goods_id")) != null,
				"关注成功", "取消关注成功"));
		server.route("App/Sell/aj_getAttention", call -> state(data, call, "goods_follows", "goods_id"));
		server.route("App/Aj/aj_addAttentionStore", call -> toggle(data, call, "store_follows", "store_id",
				data.find("members", "store_id", call.p("store_id")) != null && call.has("store_id"), "收藏成功", "取消收藏成功"));
		server.route("App/Sell/aj_getAttentionStore", call -> state(data, call, "store_follows", "store_id"));
		server.route("App/Aj/aj_addCart", call -> GoodsApi.addToCart(data, call));
		server.route("App/Sell/aj_getCart", call -> {
			JSONObject m = call.member();
			if (m == null) {
				return Reply.notLoggedIn();
			}
			int count = GoodsApi.cartCount(data, m, "1".equals(call.p("is_buy")) ? "1" : "0");
			return Reply.flag(String.valueOf(count), "ok", count);
		});
		server.route("App/Sell/aj_getStoregoods", call -> {
			JSONObject owner = call.has("store_id") ? data.find("members", "store_id", call.p("store_id")) : null;
			List<JSONObject> own = new ArrayList<JSONObject>();
			if (owner != null) {
				for (JSONObject g : Goods.live(data)) {
					if (owner.getString("member_id").equals(g.getString("member_id")) && call.p("jc_type_id").equals(g.getString("jc_type_id"))) {
						own.add(g);
					}
				}
			}
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject g : Goods.page(own, call.p("pagenum"))) {
				JSONObject s = Goods.row(g, "goods_name", "goods_price", "goods_storage", "goods_id", "jc_gc_id", "jc_type_id", "is_delete",
						"goods_state", "is_buy", "is_top", "goods_body");
				s.put("units_name", Goods.units(data, g));
				s.put("delivery_name", Goods.paying(data, g));
				s.put("delivery_id", g.getString("paying_id"));
				s.put("goods_addtime", Goods.date(g));
				s.put("attention_num", String.valueOf(Goods.follows(data, g)));
				rows.add(s);
			}
			JSONObject reply = Reply.newList(rows, "ok");
			reply.put("pagenum", call.has("pagenum") ? call.p("pagenum") : "1");
			return reply;
		});
		server.route("App/Aj/aj_getMagnifier", call -> {
			JSONObject owner = call.has("store_id") ? data.find("members", "store_id", call.p("store_id")) : null;
			if (owner == null) {
				return Reply.failure("店铺不存在");
			}
			JSONArray credits = ProfileApi.credits(owner);
			List<JSONObject> items = new ArrayList<JSONObject>();
			for (int i = 0; i < CREDIT_NAMES.length; i++) {
				boolean verified = "1".equals(credits.getJSONObject(i).getString("state"));
				items.add(new JSONObject().fluentPut("name", CREDIT_NAMES[i]).fluentPut("url", verified ? credits.getJSONObject(i).getString("url") : "")
						.fluentPut("flag", verified ? "0" : "1"));
			}
			return Reply.newList(items, "ok");
		});
		server.route("App/Aj/aj_sms", call -> {
			JSONObject m = call.member();
			if (m == null) {
				return Reply.notLoggedIn();
			}
			if (data.find("members", "member_id", call.p("member_id")) == null || !call.has("content")) {
				return Reply.failure("短信发送失败");
			}
			data.table("seller_messages").add(new JSONObject().fluentPut("from", m.getString("member_id")).fluentPut("to", call.p("member_id"))
					.fluentPut("goods_id", call.p("goods_id")).fluentPut("content", call.p("content")));
			return Reply.flag("1", "短信已发送", 0);
		});
		server.route("App/Payfor/carPayment", call -> {
			JSONObject m = call.member();
			JSONObject pay = data.find("payments", "pay_sn", call.p("pay_sn"));
			if (m == null || pay == null || !m.getString("member_id").equals(pay.getString("member_id"))) {
				return Reply.text("1", "订单不存在");
			}
			String order = "out_trade_no=\"" + pay.getString("pay_sn") + "\"&subject=\"" + pay.getString("subject") + "\"&total_fee=\""
					+ pay.getString("amount") + "\"&payment_type=\"" + call.p("type") + "\"";
			return Reply.text("0", order);
		});
		server.route("App/Minemessage/index", call -> {
			JSONObject user = data.memberByMobile(call.p("member_mobile"));
			if (user == null) {
				user = data.find("chat_users", "member_mobile", call.p("member_mobile"));
			}
			JSONObject info = new JSONObject().fluentPut("member_mobile", call.p("member_mobile"));
			info.put("member_name", user == null ? call.p("member_mobile") : user.getString("member_name"));
			info.put("member_avatar", user == null || user.getString("member_avatar") == null ? "" : user.getString("member_avatar"));
			List<JSONObject> list = new ArrayList<JSONObject>();
			list.add(info);
			return Reply.list(list);
		});
	}

	private static JSONObject live(ShopData data, String goodsId) {
		JSONObject g = data.find("goods", "goods_id", goodsId);
		return g == null || "1".equals(g.getString("is_delete")) ? null : g;
	}

	private static List<JSONObject> scored(List<JSONObject> reviews, String score) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject r : reviews) {
			if (score.equals(r.getString("geval_scores"))) {
				found.add(r);
			}
		}
		return found;
	}

	/** The seller's shop, with counts of its goods, followers and good reviews. */
	private static JSONObject store(ShopData data, JSONObject owner) {
		List<JSONObject> goods = new ArrayList<JSONObject>();
		int fresh = 0, reviews = 0, good = 0;
		long weekAgo = System.currentTimeMillis() / 1000 - 7 * 86400;
		for (JSONObject g : Goods.live(data)) {
			if (owner.getString("member_id").equals(g.getString("member_id"))) {
				goods.add(g);
				fresh += g.getLongValue("goods_addtime") > weekAgo ? 1 : 0;
				List<JSONObject> rs = data.where("reviews", "goods_id", g.getString("goods_id"));
				reviews += rs.size();
				good += scored(rs, "1").size();
			}
		}
		JSONObject s = new JSONObject();
		s.put("store_id", owner.getString("store_id"));
		s.put("store_name", owner.getString("store_name"));
		s.put("store_avatar", owner.getString("member_avatar"));
		s.put("goods_total", String.valueOf(goods.size()));
		s.put("goods_total_new", String.valueOf(fresh));
		s.put("store_collect", String.valueOf(data.where("store_follows", "store_id", owner.getString("store_id")).size()));
		s.put("favorable_rate", reviews == 0 ? "100%" : (good * 100 / reviews) + "%");
		s.put("icon_flag", owner.getString("icon_flag"));
		s.put("img_icon_num", owner.getString("img_icon_num"));
		s.put("member_id", owner.getString("member_id"));
		s.put("member_mobile", owner.getString("member_mobile"));
		return s;
	}

	/** Follows or unfollows what key names; the reply says which it now is. */
	private static JSONObject toggle(ShopData data, Call call, String table, String key, boolean exists, String on, String off) {
		JSONObject m = call.member();
		if (m == null) {
			return Reply.notLoggedIn();
		}
		if (!exists) {
			return Reply.failure("内容不存在");
		}
		JSONObject follow = following(data, m, table, key, call.p(key));
		if (follow != null) {
			data.table(table).remove(follow);
			return Reply.flag("0", off, 0);
		}
		data.table(table).add(new JSONObject().fluentPut("member_id", m.getString("member_id")).fluentPut(key, call.p(key)));
		return Reply.flag("1", on, 0);
	}

	private static JSONObject state(ShopData data, Call call, String table, String key) {
		JSONObject m = call.member();
		if (m == null) {
			return Reply.notLoggedIn();
		}
		return Reply.flag(following(data, m, table, key, call.p(key)) == null ? "0" : "1", "ok", 0);
	}

	private static JSONObject following(ShopData data, JSONObject member, String table, String key, String value) {
		for (JSONObject f : data.where(table, "member_id", member.getString("member_id"))) {
			if (value.equals(f.getString(key))) {
				return f;
			}
		}
		return null;
	}
}
