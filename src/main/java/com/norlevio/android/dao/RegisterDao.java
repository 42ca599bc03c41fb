/*
 * Sends registration: the caller's map becomes RequestParams, and HttpPostUtil.stringRequest, not
 * the newStringRequestRight variant used in PublishDao, hands the string response to the handler.
 */
package com.norlevio.android.dao;

import com.norlevio.android.net.HttpHelper;
import com.norlevio.android.net.HttpPostUtil;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.net.UrlUtils;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public class RegisterDao {
	/**
	 * 注册接口
	 * @param uiHandler
	 */
	public static void setRegister(Map<String, String> params, UIHandler<String> uiHandler) {
		RequestParams requestParams = HttpHelper.getRequestParams(params);
		HttpPostUtil.stringRequest(UrlUtils.URL_REGISTER, uiHandler,
				requestParams);
	}
}
