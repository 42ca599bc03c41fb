/*
 * Turns a JSON reply into a Result: an empty body sets code E0000 and throws, while a body whose
 * response field equals ok gets code 0000 and its text field converted by JsonHelper into an
 * instance of the class given to the constructor.
 */
package com.norlevio.android.parse;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.android.net.JsonHelper;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.ResultParse;

import java.io.IOException;

public class BuyingSellingParse<T> extends ResultParse {
	

	private  Class clazz=null;
	public BuyingSellingParse(Class clazz) {
		this.clazz=clazz;
	}
	@Override
	public void parse(Result rs, String json) throws JSONException, IOException, Exception {
		if(TextUtils.isEmpty(json)){
			rs.setCode("E0000");
			throw new JSONException("");			
		}
		JSONObject obj=JSONObject.parseObject(json);
		// Any other response value returns normally and leaves rs with no code or data set here.
		if(obj.getString("response").equals("ok")){
			rs.setCode("0000");
			String result=obj.getString("text");
			rs.setData(JsonHelper.fromJson(result, this.clazz));
		}
	}
}
