/* Stand-in for the app's shop server: the message centre, notices and promotions, and what each member has read. */
package standin.shop;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class MessageApi {

	private static final int PAGE_SIZE = 10;

	static void register(ShopServer server) {
		final ShopData data = server.data;
		server.route("App/Aj/message_center", call -> {
			JSONObject m = call.member();
			if (m == null) {
				return new JSONObject().fluentPut("login", "0");
			}
			List<JSONObject> rows = new ArrayList<JSONObject>();
			rows.add(row(data, m, "1", "巨藏公告", "notices", "article_id", "article_title", "article_time"));
			rows.add(row(data, m, "2", "优惠促销", "discounts", "discount_id", "discount_title", "release_time"));
			rows.add(new JSONObject().fluentPut("type", "3").fluentPut("name", "即时聊").fluentPut("title", "与藏友的聊天"));
			rows.add(new JSONObject().fluentPut("type", "4").fluentPut("name", "客服").fluentPut("title", "有问题请联系客服"));
			return Reply.list(rows);
		});
		server.route("App/Aj/jc_notice", call -> page(data.table("notices"), call));
		server.route("App/Aj/jc_discount", call -> page(data.table("discounts"), call));
		server.route("App/Aj/jc_notice_content", call -> read(data, call, "notices", "article_id"));
		server.route("App/Aj/jc_discount_content", call -> read(data, call, "discounts", "discount_id"));
	}

	/** A category row: its newest item and how many of its items the member has not read. */
	private static JSONObject row(ShopData data, JSONObject member, String type, String name, String table, String idKey,
			String titleKey, String timeKey) {
		JSONObject row = new JSONObject().fluentPut("type", type).fluentPut("name", name);
		List<JSONObject> items = data.table(table);
		int unread = 0;
		for (JSONObject item : items) {
			if (!hasRead(data, member, table, item.getString(idKey))) {
				unread++;
			}
		}
		row.put("unread_num", String.valueOf(unread));
		if (!items.isEmpty()) {
			row.put("title", items.get(0).getString(titleKey));
			row.put("date", items.get(0).getLongValue(timeKey));
		}
		return row;
	}

	/** One page of a list kept newest first; pages count from 1. */
	private static JSONObject page(List<JSONObject> items, Call call) {
		int page = Math.max(1, parse(call.p("page")));
		int from = Math.min((page - 1) * PAGE_SIZE, items.size());
		return Reply.list(new ArrayList<JSONObject>(items.subList(from, Math.min(from + PAGE_SIZE, items.size()))));
	}

	private static JSONObject read(ShopData data, Call call, String table, String idKey) {
		JSONObject m = call.member();
		if (m == null) {
			return Reply.text("1", "请先登录");
		}
		if (data.find(table, idKey, call.p(idKey)) == null) {
			return Reply.text("1", "内容不存在");
		}
		if (!hasRead(data, m, table, call.p(idKey))) {
			data.table("reads").add(new JSONObject().fluentPut("member_id", m.getString("member_id")).fluentPut("kind", table)
					.fluentPut("id", call.p(idKey)));
		}
		return Reply.text("0", "ok");
	}

	private static boolean hasRead(ShopData data, JSONObject member, String table, String id) {
		for (JSONObject r : data.where("reads", "member_id", member.getString("member_id"))) {
			if (table.equals(r.getString("kind")) && id.equals(r.getString("id"))) {
				return true;
			}
		}
		return false;
	}

	static int parse(String number) {
		try {
			return Integer.parseInt(number);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
