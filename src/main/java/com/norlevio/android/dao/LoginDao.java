/*
 * Sends login and logout requests. Each converts the map with HttpHelper and posts it with
 * HttpPostUtil.stringRequest to its own endpoint, handing the raw string reply to the handler.
 * Neither method stores any login state here.
 */
package com.norlevio.android.dao;

import com.norlevio.android.net.HttpHelper;
import com.norlevio.android.net.HttpPostUtil;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.net.UrlUtils;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public class LoginDao {
	public static void toLogin(Map<String, String> m, UIHandler<String> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		HttpPostUtil.stringRequest(UrlUtils.URL_LOGIN, hand, rp);
	}

	public static void loginOut(Map<String, String> m, UIHandler<String> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Differs from toLogin only in the endpoint constant.
		HttpPostUtil.stringRequest(UrlUtils.URL_LOGIN_OUT, hand, rp);
	}
}
