/*
 * Keeps a response as plain text. The string form stores the whole string as data with code 0000,
 * or sets code E00001 and a fixed message when the string is null or empty. The object form adds
 * the data field to the code and msg.
 */
package com.norlevio.android.net;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class StringParse extends ResultParse {

	Class c = null;

	@Override
	public void parse(Result rs, JSONObject jo) throws JSONException, IOException {
		super.parse(rs, jo);
		rs.setData(jo.optString("data"));
	}

	@Override
	public void parse(Result rs, String resultString)
			throws JSONException, IOException, Exception {

		if (TextUtils.isEmpty(resultString)) {
			rs.setCode("E00001");
			rs.setMsg("\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
		} else {
			rs.setCode("0000");
			rs.setData(resultString);
		}
	}
}
