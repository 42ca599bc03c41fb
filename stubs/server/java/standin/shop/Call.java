/* Stand-in for the app's shop server: one request, its form fields and uploaded files. */
package standin.shop;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Call {

	final Map<String, String> params;
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final ShopData data;

	Call(ShopData data, Map<String, String> params) {
		this.data = data;
		this.params = params;
	}

	/** The form field, or "" when it was not sent. */
	String p(String name) {
		String value = params.get(name);
		return value == null ? "" : value;
	}

	boolean has(String name) {
		return !p(name).isEmpty();
	}

	/** The member whose token came as "key", or null. */
	JSONObject member() {
		return data.memberByToken(p("key"));
	}
}
