/*
 * Fetches message lists, either live or through a per-call CacheUtil, and fetches notice lists
 * from a URL and element class the caller chooses. It also marks notices or discounts as read.
 * Every method builds RequestParams with HttpHelper and uses the non-prefixed HttpPostUtil calls,
 * and results arrive only through the handler or listener passed in. HttpHelper and HttpPostUtil
 * are written with fully qualified names because they are not imported.
 */
package com.norlevio.android.dao;

import com.norlevio.android.entitiy.Message;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.net.UrlUtils;
import com.norlevio.android.util.CacheUtil;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

/**
 * 消息
 */
public class MessageDao {

	/**
	 * 获得消息列表
	 */
	public static void getMessageList(Map<String, String> m,
			UIHandler<List<Message>> hand) {
		RequestParams rp = com.norlevio.android.net.HttpHelper
				.getRequestParams(m);
		com.norlevio.android.net.HttpPostUtil.listResultRequest(
				UrlUtils.URL_MESSAGE_LIST, hand, rp, Message.class);
	}

	/**
	 * 获得消息列表缓存
	 */
	public static void getCacheMessageList(Map<String, String> m,
			com.norlevio.android.util.CacheUtil.CacheListener cl) {
		RequestParams rp = com.norlevio.android.net.HttpHelper
				.getRequestParams(m);
		CacheUtil cu = new CacheUtil();
		// Same endpoint and element type as getMessageList, so live and cached results describe
		// the same data.
		cu.listResultRequest(UrlUtils.URL_MESSAGE_LIST, cl, rp, Message.class);
	}

	/**
	 * 获得未读公告数据
	 */
	public static void getNoticeList(Map<String, String> m, UIHandler<List> hand,String url,Class clazz) {
		RequestParams rp = com.norlevio.android.net.HttpHelper
				.getRequestParams(m);
		// The endpoint and element type come from the caller, so nothing here pins them down. The
		// raw List handler leaves the elements unchecked at compile time.
		com.norlevio.android.net.HttpPostUtil.listResultRequest(url
			, hand, rp, clazz);
		
	}

	/**
	 * 公告已读
	 */
	public static void readNoticeById(Map<String, String> m,
			UIHandler<String> hand) {
		RequestParams rp = com.norlevio.android.net.HttpHelper
				.getRequestParams(m);
		// Same shape as readDiscountById; only the endpoint constant differs.
		com.norlevio.android.net.HttpPostUtil.stringRequest(
				UrlUtils.URL_READ_NOTICE, hand, rp);
	}

	/**
	 * 优惠折扣已读
	 */
	public static void readDiscountById(Map<String, String> m,
			UIHandler<String> hand) {
		RequestParams rp = com.norlevio.android.net.HttpHelper
				.getRequestParams(m);
		// The raw string reply is handed to the handler unparsed.
		com.norlevio.android.net.HttpPostUtil.stringRequest(
				UrlUtils.URL_READ_DISCOUNT, hand, rp);
	}
}
