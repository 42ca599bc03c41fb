package com.norlevio.android.activity;

import com.alibaba.fastjson.JSONObject;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.ShortMessageDao;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.CommonUtil;

import java.security.SecureRandom;

/**
 * The SMS check of a mobile number: the app makes a code, has the gateway send it to the number,
 * and accepts only that code for that number.
 */
class SmsCode {

	private static final SecureRandom RANDOM = new SecureRandom();
	private String phone;
	private String code;

	/** Sends a new code to phone; a malformed number is refused with a toast. */
	void send(final BaseActivity activity, final String phone) {
		if (!CommonUtil.isRightMobileFormat(phone)) {
			activity.showToast("手机号不正确");
			return;
		}
		final String random = String.valueOf(100000 + RANDOM.nextInt(900000));
		activity.showLoading("验证码发送中");
		ShortMessageDao.getShortMessage(random, activity, phone, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> rs) {
				activity.cancelLoading();
				if ("0".equals(JSONObject.parseObject(rs.getData()).getString("status"))) {
					SmsCode.this.phone = phone;
					code = random;
					activity.showToast("验证码已发送");
				} else {
					activity.showToast("验证码发送失败");
				}
			}

			@Override
			public void onError(Result<String> rs) {
				activity.cancelLoading();
				activity.showToast(rs.getMsg());
			}
		});
	}

	/** True when code is the one last sent to phone. */
	boolean matches(String phone, String code) {
		return this.code != null && this.code.equals(code) && this.phone.equals(phone);
	}
}
