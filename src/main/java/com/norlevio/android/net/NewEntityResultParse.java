/*
 * Reads replies of the form {"success":bool,"datas":...}. When success is true it sets code "0000"
 * and converts "datas" to the constructor's class. When false it sets "E0000" and takes the
 * message from the "msg" field of the "datas" object. An empty body sets an error and throws, so
 * the handler's catch reports it.
 */
package com.norlevio.android.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

public class NewEntityResultParse<T> extends ResultParse {
	
	Class c=null;

	public NewEntityResultParse(Class c) {
		super();
		this.c=c;
	}

	@Override
	public void parse(Result rs,String s) throws JSONException, IOException, Exception {
		if(TextUtils.isEmpty(s)){
			rs.setCode("E0000");
			rs.setMsg("服务器繁忙,请稍后再试");
			throw new JSONException("");
		}
		JSONObject obj=JSONObject.parseObject(s);
		// fastjson getBooleanValue treats a missing "success" as false, so such a body takes the
		// error branch.
		if(obj.getBooleanValue("success")){
			rs.setCode("0000");
			String result=obj.getString("datas");
			rs.setData(JsonHelper.fromJson(result, c));
		}
		else {
			String datas = obj.getString("datas");
			JSONObject errobj = JSONObject.parseObject(datas);
			rs.setCode("E0000");
			rs.setMsg(errobj.getString("msg"));
		}
	}

}
