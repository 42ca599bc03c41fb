/*
 * Posts a password-change map to URL_MODIFY_PWD through HttpPostUtil.stringRequest and hands the
 * raw string reply to the handler. The public constructor is empty, and setModifyPwd is static, so
 * no instance is needed.
 */
package com.norlevio.android.dao;

import com.norlevio.android.net.HttpHelper;
import com.norlevio.android.net.HttpPostUtil;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.net.UrlUtils;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public class ModifyPwdDao {

	public ModifyPwdDao() {

	}

	public static void setModifyPwd(Map<String, String> m, UIHandler<String> hand) {
		RequestParams rp = HttpHelper.getRequestParams(m);
		HttpPostUtil.stringRequest(UrlUtils.URL_MODIFY_PWD, hand, rp);
	}
}
