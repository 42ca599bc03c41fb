/*
 * Loads three data sets: banners, a paged waterfall list and a buying/selling entity. Each has a
 * live method that posts through HttpPostUtil to a UIHandler, and a Cache twin that builds a new
 * CacheUtil and reports to a CacheListener. The live and cache versions of one data set share the
 * same endpoint, target class and request method name, so a change to one should be mirrored in
 * the other. Banners use URL_HOMEGLOBAL, the same endpoint CeshiDao calls.
 */
package com.norlevio.android.dao;

import com.norlevio.android.entitiy.Banner;
import com.norlevio.android.entitiy.BuyingSelling;
import com.norlevio.android.entitiy.Waterfall;
import com.norlevio.android.net.HttpHelper;
import com.norlevio.android.net.HttpPostUtil;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.net.UrlUtils;
import com.norlevio.android.util.CacheUtil;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

public class HomeDao {
	public static void getBanner(Map<String, String> m, UIHandler<List<Banner>> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Uses the non-prefixed listResultRequest with Banner.class as the element type.
		HttpPostUtil.listResultRequest(UrlUtils.URL_HOMEGLOBAL, hand, rp,
				Banner.class);
	}

	public static void getBannerCache(Map<String, String> m, CacheUtil.CacheListener cl) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		CacheUtil cu = new CacheUtil();
		// Mirrors getBanner, but the result goes to the listener instead of a handler.
		cu.listResultRequest(UrlUtils.URL_HOMEGLOBAL, cl, rp, Banner.class);
	}

	public static void getWaterfall(Map<String, String> m, UIHandler<List<Waterfall>> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// Uses pageDataRequest, the same call ClassifyDao uses, rather than listResultRequest.
		HttpPostUtil.pageDataRequest(UrlUtils.URL_HOMELISTGLOBAL, hand, rp,
				Waterfall.class);
	}

	public static void getWaterfallCache(Map<String, String> m, CacheUtil.CacheListener cl) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		CacheUtil cu = new CacheUtil();
		cu.pageDataRequest(UrlUtils.URL_HOMELISTGLOBAL, cl, rp,
				Waterfall.class);
	}
	
	public static void getBuyingAndSelling(Map<String, String> m, UIHandler<BuyingSelling> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		// BuyingSelling is fetched as a single entity, not a list.
		HttpPostUtil.entityRequest(UrlUtils.URL_BUYSELLING, hand, rp,
				BuyingSelling.class);
	}

	public static void getBuyingAndSellingCache(Map<String, String> m, CacheUtil.CacheListener cl) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		CacheUtil cu = new CacheUtil();
		cu.entityRequest(UrlUtils.URL_BUYSELLING, cl, rp,
				BuyingSelling.class);
	}
}
