/*
 * Reads {"success":...,"datas":{"status","msg","res"}} into a Result. The code is "0000" on
 * success and "E00001" otherwise. In both cases "status" becomes the data, "msg" the message and
 * "res" the card count. An empty body only sets an error code and message.
 */
package com.norlevio.android.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

public class NewStringParse extends ResultParse {

  Class c = null;

  @Override
  public void parse(Result rs, String s) throws JSONException, IOException, Exception {
    if (TextUtils.isEmpty(s)){
      rs.setCode("E00001");
      rs.setMsg("返回数据异常");
    } else{
      JSONObject jo = JSON.parseObject(s);
      JSONObject obj = jo.getJSONObject("datas");
      if (jo.getBooleanValue("success")){
        rs.setCode("0000");
        rs.setData(obj.getString("status"));
        rs.setMsg(obj.getString("msg"));
      } else {
        rs.setCode("E00001");
        rs.setData(obj.getString("status"));
        rs.setMsg(obj.getString("msg"));
      }
      // Runs on both the success and failure branches, so the card count is updated either way.
      rs.setCardNum(obj.getInteger("res"));
    }
  }
}
