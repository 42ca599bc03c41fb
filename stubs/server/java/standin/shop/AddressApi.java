/* Stand-in for the app's shop server: the regions and the member's receiving addresses. */
package standin.shop;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

class AddressApi {

	static void register(ShopServer server) {
		final ShopData data = server.data;
		server.route("App/Mine/aj_getArea", call -> Reply.newList(data.seeded("areas"), "ok"));
		server.route("App/Aj/aj_getAddress", call -> {
			JSONObject m = call.member();
			if (m == null) {
				return Reply.notLoggedIn();
			}
			List<JSONObject> own = data.where("addresses", "member_id", m.getString("member_id"));
			// No list at all, rather than an empty one, makes the app show that there is none.
			return own.isEmpty() ? Reply.success(new JSONObject().fluentPut("msg", "暂无收货地址")) : Reply.newList(own, "ok");
		});
		server.route("App/Aj/aj_addAddress", call -> {
			JSONObject m = call.member();
			if (m == null) {
				return Reply.notLoggedIn();
			}
			String missing = !call.has("true_name") ? "请填写收货人" : !call.p("mob_phone").matches("1[3-9]\\d{9}") ? "请填写正确的手机号"
					: !call.has("address") ? "请选择所在地区" : !call.has("area_info") ? "请填写详细地址" : null;
			if (missing != null) {
				return Reply.failure(missing);
			}
			JSONObject address;
			if ("0".equals(call.p("flag"))) {
				address = own(data, m, call.p("address_id"));
				if (address == null) {
					return Reply.failure("地址不存在");
				}
			} else {
				List<JSONObject> others = data.where("addresses", "member_id", m.getString("member_id"));
				address = new JSONObject();
				address.put("address_id", data.newId());
				address.put("member_id", m.getString("member_id"));
				address.put("is_default", others.isEmpty() ? "1" : "0");
				data.table("addresses").add(address);
			}
			for (String key : new String[] { "true_name", "mob_phone", "area_info", "address", "area_id", "city_id", "province_id" }) {
				address.put(key, call.p(key));
			}
			return Reply.success(new JSONObject().fluentPut("status", "1").fluentPut("msg", "保存成功"));
		});
		server.route("App/Aj/aj_delAddress", call -> {
			JSONObject m = call.member();
			JSONObject address = m == null ? null : own(data, m, call.p("address_id"));
			if (address == null) {
				return Reply.failure("地址不存在");
			}
			data.table("addresses").remove(address);
			List<JSONObject> left = data.where("addresses", "member_id", m.getString("member_id"));
			if ("1".equals(address.getString("is_default")) && !left.isEmpty()) {
				left.get(0).put("is_default", "1");
			}
			return Reply.success(new JSONObject().fluentPut("status", "1").fluentPut("msg", "删除成功"));
		});
		server.route("App/Aj/aj_getAddressInfo", call -> {
			JSONObject m = call.member();
			JSONObject address = m == null ? null : own(data, m, call.p("address_id"));
			return address == null ? Reply.failure("地址不存在") : Reply.success(new JSONObject().fluentPut("res", address));
		});
		server.route("App/Aj/aj_editAddress", call -> {
			JSONObject m = call.member();
			JSONObject address = m == null ? null : own(data, m, call.p("address_id"));
			if (address == null) {
				return Reply.failure("地址不存在");
			}
			for (JSONObject a : data.where("addresses", "member_id", m.getString("member_id"))) {
				a.put("is_default", a == address ? "1" : "0");
			}
			return Reply.success(new JSONObject().fluentPut("status", "1").fluentPut("msg", "设置成功"));
		});
	}

	private static JSONObject own(ShopData data, JSONObject member, String addressId) {
		JSONObject address = data.find("addresses", "address_id", addressId);
		return address != null && member.getString("member_id").equals(address.getString("member_id")) ? address : null;
	}
}
