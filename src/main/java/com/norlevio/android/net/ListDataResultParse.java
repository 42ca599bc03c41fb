/*
 * Parses a JSONObject whose "data" array holds items of the constructor's class. After the base
 * parse it stores the converted list in rs. When "data" is missing, not an array or empty, it
 * stores an empty ArrayList instead.
 */
package com.norlevio.android.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListDataResultParse<T> extends ResultParse {

  private Class c = null;

  public ListDataResultParse(Class c) {
    super();
    this.c = c;
  }


  @Override
  public void parse(Result rs, JSONObject jo) throws JSONException, IOException {
    super.parse(rs, jo);
    List<T> list = new ArrayList<T>();
    // optJSONArray is used only to check that "data" is a non-empty array. The list itself is
    // parsed again from the same value's text by fastjson.
    JSONArray array = jo.optJSONArray("data");
	  String content = jo.optString("data");
    if (array != null && array.length() > 0) {
      list = JsonHelper.fromJsonByList(content, c);
    }
    rs.setData(list);

  }
}
