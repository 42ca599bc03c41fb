/*
 * Turns a body shaped like {"response":"ok","text":...} into a Result. For "ok" it sets code
 * "0000" and converts the "text" JSON into an instance of the constructor's class. Any other
 * response gets "E0000" and a busy message. An empty body sets the same error and then throws, so
 * the caller's catch reports it.
 */
package com.norlevio.android.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

public class EntityResultParse<T> extends ResultParse {

  Class c = null;

  public EntityResultParse(Class c) {
    super();
    this.c = c;
  }

  @Override
  public void parse(Result rs, String s) throws JSONException, IOException, Exception {
    if (TextUtils.isEmpty(s)) {
      rs.setCode("E0000");
      rs.setMsg("服务器繁忙,请稍后再试");
      throw new JSONException("");
    }
    JSONObject obj = JSONObject.parseObject(s);
		if(obj.getString("response").equals("ok"))
		{
			rs.setCode("0000");
			String result = obj.getString("text");
			rs.setData(JsonHelper.fromJson(result, c));
		}
		else
		{
			rs.setCode("E0000");
			rs.setMsg("服务器繁忙,请稍后再试");
		}
  }
}
