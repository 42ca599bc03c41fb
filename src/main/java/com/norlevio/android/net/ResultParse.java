/*
 * Base parser whose JSONObject form copies code and msg, getting empty strings when either key is
 * absent, while its String form does nothing unless a subclass overrides it.
 */
package com.norlevio.android.net;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultParse {
	private static final String TAG = "NorlevioRequest";

	public void parse(Result rs, JSONObject jo) throws JSONException, IOException {

		rs.setCode(jo.optString("code"));
		
		rs.setMsg(jo.optString("msg"));
	}
	public void parse(Result rs, String resultString) throws JSONException, IOException,Exception{
		
	}

	 
}
