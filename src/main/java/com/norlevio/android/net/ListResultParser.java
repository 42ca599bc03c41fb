/*
 * Parses list replies. A "login" key means not logged in and gives code "E00001". "response":"ok"
 * gives "0000" and a list of class c, read from "text" or from "data" when "text" is empty.
 * "response":"error" takes its message from the "text" of the nested "error" object. Any other
 * reply only sets a busy message and leaves the code unchanged.
 */
package com.norlevio.android.net;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析字符串数据成json数组
 */
public class ListResultParser extends ResultParse {

  Class c = null;

  public ListResultParser(Class c) {
    super();
    this.c = c;
  }

  @Override
  public void parse(Result rs, String s) throws JSONException, IOException, Exception {
  	JSONObject obj = new JSONObject(s);
  	if(obj.has("login")){
  		rs.setCode("E00001");
			rs.setMsg("尚未登录");
  	}else if("ok".equals(obj.opt("response"))){
      rs.setCode("0000");
      String liststr = obj.optString("text");
      if (TextUtils.isEmpty(liststr)) {
        liststr = obj.optString("data");
      }
 	  	rs.setData(JsonHelper.fromJsonByList(liststr, c));
 	  }else if(obj.optString("response").equals("error")){
      rs.setCode("E00001");
      // "error" holds JSON text that is parsed a second time; getString throws when it has no
      // "text".
      obj = new JSONObject(obj.optString("error"));
      rs.setMsg(obj.getString("text"));
    }else{
      rs.setMsg("服务器繁忙，请稍后重试。");
    }
  }
}
