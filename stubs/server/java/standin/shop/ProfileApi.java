/* Stand-in for the app's shop server: the member's profile, avatar, shop name and credentials. */
package standin.shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class ProfileApi {

	/** The credential slots, in the order the app shows them. */
	static final String[] CREDIT_KEYS = { "rep_identity_url", "rep_pict1_url", "rep_pict2_url", "rep_license_url" };
	private static final String[] STAT_KEYS = { "rep_identity_stat", "rep_pict1_stat", "rep_pict2_stat", "rep_license_stat" };

	static void register(ShopServer server) {
		final ShopData data = server.data;
		server.route("App/Aj/aj_getMine", call -> {
			JSONObject m = call.member();
			if (m == null) {
				return Reply.notLoggedIn();
			}
			JSONObject info = new JSONObject();
			for (String key : new String[] { "member_name", "member_avatar", "member_points", "member_mobile", "member_truename",
					"member_sex", "member_birthday", "icon_flag", "img_icon_num", "store_name" }) {
				info.put(key, m.getString(key) == null ? "" : m.getString(key));
			}
			info.put("info_pre", String.valueOf(ShopData.infoPre(m)));
			info.put("salegoods_amount", String.valueOf(GoodsApi.ownGoods(data, m, "0").size()));
			info.put("member_amount", String.valueOf(data.where("store_follows", "store_id", m.getString("store_id")).size()));
			info.put("browse_amount", String.valueOf(m.getIntValue("browse_amount")));
			JSONArray credits = credits(m);
			for (int i = 0; i < STAT_KEYS.length; i++) {
				info.put(STAT_KEYS[i], credits.getJSONObject(i).getString("state"));
			}
			return Reply.success(info);
		});
		server.route("App/Aj/aj_editInfo", call -> {
			JSONObject m = call.member();
			if (m == null) {
				return Reply.notLoggedIn();
			}
			if (call.params.containsKey("member_name")) {
				if (!call.has("member_name")) {
					return Reply.failure("昵称不能为空");
				}
				m.put("member_name", call.p("member_name"));
			} else if (call.params.containsKey("true_name")) {
				if (!call.has("true_name")) {
					return Reply.failure("真实姓名不能为空");
				}
				m.put("member_truename", call.p("true_name"));
			} else if (call.params.containsKey("member_birthday")) {
				m.put("member_birthday", call.p("member_birthday"));
			} else if (call.p("member_sex_name").equals("女") || call.p("member_sex_name").equals("男")) {
				m.put("member_sex", call.p("member_sex_name").equals("女") ? "1" : "2");
			} else {
				return Reply.failure("没有要修改的资料");
			}
			return Reply.success(written(m, "修改成功"));
		});
		server.route("App/Aj/aj_addStore", call -> {
			JSONObject m = call.member();
			if (m == null) {
				return Reply.notLoggedIn();
			}
			if (!call.has("store_name")) {
				return Reply.failure("店铺名称不能为空");
			}
			if (m.getString("store_name") != null && !m.getString("store_name").isEmpty()) {
				return Reply.failure("店铺名称已设置");
			}
			m.put("store_id", data.newId());
			m.put("store_name", call.p("store_name"));
			return Reply.success(written(m, "店铺设置成功"));
		});
		server.route("App/Aj/aj_editImg", call -> {
			JSONObject m = call.member();
			if (m == null) {
				return Reply.notLoggedIn();
			}
			if (!call.files.containsKey("fileimg")) {
				return Reply.success(new JSONObject().fluentPut("status", "0").fluentPut("msg", "请选择头像"));
			}
			m.put("member_avatar", data.upload(call.files.get("fileimg")));
			return Reply.success(new JSONObject().fluentPut("status", "1").fluentPut("msg", "头像修改成功"));
		});
		server.route("App/Aj/aj_getCredit", call -> {
			JSONObject m = call.member();
			return m == null ? Reply.notLoggedIn() : Reply.newList(credits(m), "ok");
		});
		server.route("App/Aj/aj_addCredit", call -> {
			JSONObject m = call.member();
			if (m == null) {
				return Reply.notLoggedIn();
			}
			JSONArray credits = credits(m);
			int sent = 0;
			for (int i = 0; i < CREDIT_KEYS.length; i++) {
				byte[] file = call.files.get(CREDIT_KEYS[i]);
				if (file != null) {
					credits.set(i, new JSONObject().fluentPut("state", "2").fluentPut("url", data.upload(file)));
					sent++;
				}
			}
			JSONObject datas = new JSONObject();
			datas.put("status", sent > 0 ? "1" : "0");
			datas.put("msg", sent > 0 ? "上传成功，等待审核" : "尚未选取图片");
			return Reply.success(datas);
		});
	}

	/** The member's four credential slots, made empty ("0") the first time. */
	static JSONArray credits(JSONObject member) {
		JSONArray credits = member.getJSONArray("credit");
		if (credits == null) {
			credits = new JSONArray();
			for (int i = 0; i < CREDIT_KEYS.length; i++) {
				credits.add(new JSONObject().fluentPut("state", "0").fluentPut("url", ""));
			}
			member.put("credit", credits);
		}
		return credits;
	}

	private static JSONObject written(JSONObject member, String msg) {
		return new JSONObject().fluentPut("status", "1").fluentPut("msg", msg).fluentPut("info_pre", ShopData.infoPre(member));
	}
}
