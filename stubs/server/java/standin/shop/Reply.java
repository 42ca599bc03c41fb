/* Stand-in for the app's shop server: the JSON envelopes that the app's parsers read. */
package standin.shop;

import com.alibaba.fastjson.JSONObject;

class Reply {

	/** The plain-text envelope (StringParse): status "0" is success for the account calls. */
	static JSONObject text(String status, String text) {
		JSONObject o = new JSONObject();
		o.put("status", status);
		o.put("text", text);
		return o;
	}

	/** The list envelope (ListResultParser). */
	static JSONObject list(Object items) {
		JSONObject o = new JSONObject();
		o.put("response", "ok");
		o.put("text", items);
		return o;
	}

	/** The list envelope's error (ListResultParser). */
	static JSONObject listError(String text) {
		JSONObject o = new JSONObject();
		o.put("response", "error");
		o.put("error", new JSONObject().fluentPut("text", text));
		return o;
	}

	/** The entity envelope (EntityResultParse). */
	static JSONObject entity(Object entity) {
		JSONObject o = new JSONObject();
		o.put("response", "ok");
		o.put("text", entity);
		return o;
	}

	/** The paged list envelope (PageDataResultParse). */
	static JSONObject page(Object items, String pagenum, String lasttime) {
		JSONObject o = list(items);
		o.put("pagenum", pagenum);
		o.put("lasttime", lasttime);
		return o;
	}

	/** The new list envelope (NewListResultParser). */
	static JSONObject newList(Object items, String msg) {
		JSONObject datas = new JSONObject();
		datas.put("msg", msg);
		datas.put("norlevio_result", items);
		return success(datas);
	}

	/** The new entity envelope (NewEntityResultParse), and the datas of NewStringParseRight. */
	static JSONObject success(Object datas) {
		JSONObject o = new JSONObject();
		o.put("success", true);
		o.put("datas", datas);
		return o;
	}

	/** A failure that NewListResultParser, NewEntityResultParse and NewStringParse all read. */
	static JSONObject failure(String msg) {
		JSONObject o = new JSONObject();
		o.put("success", false);
		o.put("msg", msg);
		o.put("datas", new JSONObject().fluentPut("msg", msg).fluentPut("status", "0").fluentPut("res", 0));
		return o;
	}

	/** The flag envelope (NewStringParse): status, the message to show and a count. */
	static JSONObject flag(String status, String msg, int res) {
		JSONObject datas = new JSONObject();
		datas.put("status", status);
		datas.put("msg", msg);
		datas.put("res", res);
		return success(datas);
	}

	static JSONObject notLoggedIn() {
		return failure("请先登录");
	}
}
