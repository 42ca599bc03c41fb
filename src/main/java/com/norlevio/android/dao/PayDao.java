/*
 * Requests payment info by posting the converted map to URL_GET_PAYINFO with
 * HttpPostUtil.stringRequest. The reply reaches the handler as a raw string, and any parsing is
 * left to the caller.
 */
package com.norlevio.android.dao;

import com.norlevio.android.net.HttpHelper;
import com.norlevio.android.net.HttpPostUtil;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.net.UrlUtils;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public class PayDao {
	public static void getPayInfo(Map<String, String> m, UIHandler<String> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		HttpPostUtil.stringRequest(UrlUtils.URL_GET_PAYINFO, hand, rp);
	}
}
