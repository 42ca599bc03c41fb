/*
 * Fetches the classification entity from URL_CLASSIFICATION, either live through
 * HttpPostUtil.entityRequest into a UIHandler<Classification> or through a per-call CacheUtil into
 * a CacheListener. Both paths convert the caller's map with HttpHelper and pass
 * Classification.class as the target type.
 */
package com.norlevio.android.dao;

import com.norlevio.android.entitiy.Classification;
import com.norlevio.android.net.HttpHelper;
import com.norlevio.android.net.HttpPostUtil;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.net.UrlUtils;
import com.norlevio.android.util.CacheUtil;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public class ClassificationDao {
	public static void getClassification(Map<String, String> m,
			UIHandler<Classification> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		HttpPostUtil.entityRequest(UrlUtils.URL_CLASSIFICATION, hand, rp,
				Classification.class);
	}

	public static void getClassificationCache(Map<String, String> m,
			CacheUtil.CacheListener cl) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Both methods return void, so the outcome arrives only through the listener or handler
		// passed in.
		CacheUtil cu = new CacheUtil();
		cu.entityRequest(UrlUtils.URL_CLASSIFICATION, cl, rp,
				Classification.class);
	}
}
