/*
 * Sends one parameter map to the URL_HOMEGLOBAL endpoint in one of two ways. One path posts
 * through HttpPostUtil and reports to a UIHandler. The other goes through a fresh CacheUtil and
 * reports to a CacheListener. Both convert the map with HttpHelper first and ask for a string
 * reply.
 */
package com.norlevio.android.dao;

import com.norlevio.android.net.HttpHelper;
import com.norlevio.android.net.HttpPostUtil;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.net.UrlUtils;
import com.norlevio.android.util.CacheUtil;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public class CeshiDao {
	public static void ceshi(Map<String, String> m, UIHandler<String> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		HttpPostUtil.stringRequest(UrlUtils.URL_HOMEGLOBAL, hand, rp);
	}

	public static void getCacheCeshi(Map<String, String> m, CacheUtil.CacheListener cl) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// A new CacheUtil is built on each call, so this class keeps no CacheUtil between calls.
		CacheUtil cu = new CacheUtil();
		cu.stringRequest(UrlUtils.URL_HOMEGLOBAL, cl, rp);
	}
}
