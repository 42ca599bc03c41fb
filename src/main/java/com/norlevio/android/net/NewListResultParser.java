/*
 * Reads {"success":...,"datas":{...}}. On success it takes the list text from the first non-empty
 * of "norlevio_result", "favourit" and "res" inside "datas". It stores that object's "msg" and
 * converts the list to class c. Otherwise it sets "E00001" with the top-level "msg".
 */
package com.norlevio.android.net;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NewListResultParser extends ResultParse {

	Class c = null;

	public NewListResultParser(Class c) {
		super();
		this.c = c;
	}

	@Override
	public void parse(Result rs, String s) throws JSONException, IOException, Exception {
		JSONObject obj = new JSONObject(s);
		// org.json getBoolean throws when "success" is missing. This differs from the fastjson
		// getBooleanValue used by the other "success" parsers.
		if(obj.getBoolean("success")){
			rs.setCode("0000");
			JSONObject jo = new JSONObject(obj.getString("datas"));
			String liststr = jo.optString("norlevio_result");
			if (TextUtils.isEmpty(liststr))
				liststr = jo.optString("favourit");
			if (TextUtils.isEmpty(liststr))
				liststr = jo.optString("res");
			rs.setMsg(jo.getString("msg"));
			rs.setData(JsonHelper.fromJsonByList(liststr, c));
		}else{
			rs.setCode("E00001");
			rs.setMsg(obj.getString("msg"));
		}
	}
}
