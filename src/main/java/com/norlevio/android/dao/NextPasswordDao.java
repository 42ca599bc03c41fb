/*
 * Posts the caller's map, converted by HttpHelper, to URL_RETRIEVE_PASSWORD through
 * HttpPostUtil.stringRequest and passes the string reply to the handler. No fields or state are
 * kept.
 */
package com.norlevio.android.dao;

import com.norlevio.android.net.HttpHelper;
import com.norlevio.android.net.HttpPostUtil;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.net.UrlUtils;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public class NextPasswordDao {

	/**
	 * Empty constructor. nextPassword is static and does not use it.
	 */
	public NextPasswordDao() {
	}

	public static void nextPassword(Map<String, String> m, UIHandler<String> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		HttpPostUtil.stringRequest(UrlUtils.URL_RETRIEVE_PASSWORD, hand, rp);
	}
}
