/*
 * Handles user requests: it fetches user info as a list of EaseUserInfo, live or through
 * CacheUtil, keyed by the member_mobile entry of the map, and it uploads a head image from
 * RequestParams that the caller builds.
 */
package com.norlevio.android.dao;

import com.norlevio.android.entitiy.EaseUserInfo;
import com.norlevio.android.net.HttpHelper;
import com.norlevio.android.net.HttpPostUtil;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.net.UrlUtils;
import com.norlevio.android.util.CacheUtil;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

/**
 * 用户相关接口
 */
public class UserDao {
	/**
	 * 获取环信用户信息
	 * @param uiHandler
	 */
	public static void getEaseUserInfo(Map<String, String> params, UIHandler<List<EaseUserInfo>> uiHandler) {
		RequestParams requestParams = HttpHelper.getRequestParams(params);
		// The member_mobile value is passed on separately from the parameters; if that key is
		// missing, params.get gives null and null is passed on.
		HttpPostUtil.listResultUserInfoRequest(UrlUtils.URL_GET_EASEUSERINFO, uiHandler,
				requestParams, params.get("member_mobile"), EaseUserInfo.class);
	}
	
	/**
	 * 获取环信用户信息 缓存
	 * @param l
	 */
	public static void getEaseUserInfoCache(Map<String, String> params, CacheUtil.CacheListener l) {
		// The cached path gets no RequestParams at all, only the URL, the mobile value and the
		// element class.
		new CacheUtil().listResultUserInfoRequest(UrlUtils.URL_GET_EASEUSERINFO, l,
				params.get("member_mobile"), EaseUserInfo.class);
	}
	
	/**
	 * 上传用户头像
	 * @param uiHandler
	 */
	public static void upLoadHeadImg(RequestParams rp, UIHandler<String> uiHandler) {
		// The caller's RequestParams are sent unchanged.
		HttpPostUtil.newStringRequestRight(UrlUtils.URL_HEAD_PORTRAIT, uiHandler,
				rp);
	}
}
