/*
 * Reads a raw response into a Result. A null or empty string sets code E00001 and a fixed error
 * message. Otherwise fastjson parses the text, its datas field becomes the data, and the code is
 * 0000.
 */
package com.norlevio.android.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

public class NewStringParseRight extends ResultParse {

	Class c = null;

	@Override
	public void parse(Result rs, String resultString)
			throws JSONException, IOException, Exception {
		if (TextUtils.isEmpty(resultString)) {
			rs.setCode("E00001");
			rs.setMsg("\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
		} else {
			JSONObject jo = JSON.parseObject(resultString);
			rs.setCode("0000");
			rs.setData(jo.getString("datas")) ;

		}
	}
}
