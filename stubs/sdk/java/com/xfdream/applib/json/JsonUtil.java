/* Stand-in for the xfdream applib helper library: the guard before reading a key of a JSONObject. */
package com.xfdream.applib.json;

import org.json.JSONObject;

public class JsonUtil {

	/** True when jo holds key with a value that is not JSON null. */
	public static boolean isParseJson(JSONObject jo, String key) {
		return jo != null && jo.has(key) && !jo.isNull(key);
	}
}
