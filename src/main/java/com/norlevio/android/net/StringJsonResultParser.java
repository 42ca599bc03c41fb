/*
 * Fills a Result from JSON. The object form takes code and msg through the base class, then adds
 * data. The string form copies result and msg, then sets code 0000.
 */
package com.norlevio.android.net;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>把网络返回的json解析到Result中</p>
 */
public class StringJsonResultParser extends ResultParse {


Class c = null;

@Override
public void parse(Result rs, JSONObject jo) throws JSONException, IOException {
	super.parse(rs, jo);
	rs.setData(jo.optString("data"));
}

@Override
public void parse(Result rs, String resultString)
		throws JSONException, IOException,Exception {
	// Null or empty input throws here instead of setting an error code.
	if (TextUtils.isEmpty(resultString) )
		throw new JSONException("cannot parse result");
	JSONObject obj = new JSONObject(resultString);
	
	rs.setData(obj.optString("result"));
	rs.setMsg(obj.optString("msg"));
	
	rs.setCode("0000");

}

}
