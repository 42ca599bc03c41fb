/*
 * Fetches search data. Hot-search terms come either live through HttpPostUtil or through a new
 * CacheUtil that reports to a CacheListener; both use the same URL and the HotSearch class. The
 * search-page words arrive as a single SearchListWord object.
 */
package com.norlevio.android.dao;

import com.norlevio.android.entitiy.HotSearch;
import com.norlevio.android.entitiy.SearchListWord;
import com.norlevio.android.net.HttpHelper;
import com.norlevio.android.net.HttpPostUtil;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.net.UrlUtils;
import com.norlevio.android.util.CacheUtil;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

public class SearchDao {
	/**
	 * 获取热门搜素
	 * @param uiHandler
	 */
	public static void getHotSearch(Map<String, String> params, UIHandler<List<HotSearch>> uiHandler) {
		RequestParams requestParams = HttpHelper.getRequestParams(params);
		// This uses listResultRequest, not the newListResultRequest variant used in PublishDao.
		HttpPostUtil.listResultRequest(UrlUtils.URL_HOT_SEARCH, uiHandler,
				requestParams, HotSearch.class);
	}
	
	/**
	 * 获取热门搜素 缓存
	 * @param l
	 */
	public static void getHotSearchCache(Map<String, String> params, CacheUtil.CacheListener l) {
		RequestParams requestParams = HttpHelper.getRequestParams(params);
		// A fresh CacheUtil is built on each call, with the same URL, parameters and element class
		// as getHotSearch.
		new CacheUtil().listResultRequest(UrlUtils.URL_HOT_SEARCH, l,
				requestParams, HotSearch.class);
	}
	
	/**
	 * 获取搜索页所需的词
	 * @param params
	 * @param uiHandler
	 */
	public static void getSearchList(Map<String, String> params, UIHandler<SearchListWord> uiHandler){
		RequestParams requestParams = HttpHelper.getRequestParams(params);
		// entityRequest parses one object rather than a list, which matches
		// UIHandler<SearchListWord>.
		HttpPostUtil.entityRequest(UrlUtils.URL_GET_SEARCH_WORDSLIST, uiHandler,
				requestParams, SearchListWord.class);
	}
}
