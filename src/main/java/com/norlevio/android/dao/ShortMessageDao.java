package com.norlevio.android.dao;

import android.content.Context;

import com.norlevio.android.net.HttpPostUtil;
import com.norlevio.android.net.UIHandler;
import com.loopj.android.http.RequestParams;

/**
 * 验证码
 * @ClassName: ShortMessageDao 
 */
public class ShortMessageDao {
	
	/**
	 * 获取短信验证码
	 * @param uiHandler
	 */
	public static void getShortMessage(String random, Context context, String phoneNum, UIHandler<String> uiHandler) {
		        RequestParams p = new RequestParams();
		        p.put("mobile",phoneNum);
		        p.put("code", random);
		        p.put("format","json");
		        // The gateway's address: the setting norlevio.sms.url, or the production gateway.
		        HttpPostUtil.stringRequest(System.getProperty("norlevio.sms.url", "http://203.0.113.10/sms/smssend.php"), uiHandler,
						p);
	}
}
