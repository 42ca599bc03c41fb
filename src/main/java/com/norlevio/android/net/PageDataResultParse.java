/*
 * Parses a paged list response with org.json. When response equals ok, it stores code 0000, the
 * lasttime value, and the text field, which JsonHelper turns into a list of the class given to the
 * constructor. Any other value gives code E00002, with text as the message.
 */
package com.norlevio.android.net;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PageDataResultParse<T> extends ResultParse {

	private Class c = null;

	public PageDataResultParse(Class c) {
		this.c = c;
	}

	@Override
	public void parse(Result rs, String resultString)
			throws JSONException, IOException, Exception {
		JSONObject jo = new JSONObject(resultString);

		if("ok".equals(jo.opt("response"))) {
			rs.setCode("0000");
			rs.setLasttime(jo.optString("lasttime"));
			String liststr = jo.optString("text");
			rs.setData(JsonHelper.fromJsonByList(liststr, c));
		} else {
			rs.setCode("E00002");
			rs.setMsg(jo.getString("text"));
		}

	}

}
