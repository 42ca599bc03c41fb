/*
 * Requests a page of Classify items from URL_CLASSIFICATIONLIST and delivers it to a raw
 * UIHandler<List>. The map is turned into RequestParams by HttpHelper first.
 */
package com.norlevio.android.dao;

import com.norlevio.android.entitiy.Classify;
import com.norlevio.android.net.HttpHelper;
import com.norlevio.android.net.HttpPostUtil;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.net.UrlUtils;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

public class ClassifyDao {
	public static void getClassify(Map<String, String> m, UIHandler<List> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Uses pageDataRequest rather than a list call, with Classify.class as the element type.
		HttpPostUtil.pageDataRequest(UrlUtils.URL_CLASSIFICATIONLIST, hand, rp,
				Classify.class);
	}
}
