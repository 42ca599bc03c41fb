/*
 * Get-code taps go to SmsCode, which sends a code for the typed mobile and remembers both. A
 * register tap runs its checks in order and stops at the first failure: mobile format, the SMS
 * code for that same mobile, a password of 6 to 12 characters, a matching confirmation, then
 * network availability. Only then are the mobile and the MD5 of the password sent. A reply status
 * of "0" shows the server's text and closes the screen once that toast is cancelled.
 */
package com.norlevio.android.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norlevio.android.R;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.RegisterDao;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.util.ToolUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册: the mobile is checked by an SMS code, then registered with a password typed twice.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private EditText et_phone, et_code, et_pwd, et_confirm_pwd;
	private Button btn_get_code, btn_register;
	/**
	 * One SmsCode per screen, so only a code sent from this screen can pass its register check.
	 */
	private final SmsCode smsCode = new SmsCode();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_register);
		setTitleText("注册");
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_code = (EditText) findViewById(R.id.et_code);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		et_confirm_pwd = (EditText) findViewById(R.id.et_confirm_pwd);
		btn_get_code = (Button) findViewById(R.id.btn_get_code);
		btn_register = (Button) findViewById(R.id.btn_register);
		btn_get_code.setOnClickListener(this);
		btn_register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The phone is trimmed once for both buttons, so surrounding spaces do not change the
		// number checked or sent.
		String phone = et_phone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.btn_get_code:
			smsCode.send(this, phone);
			break;
		case R.id.btn_register:
			String pwd = et_pwd.getText().toString();
			if (!CommonUtil.isRightMobileFormat(phone)) {
				showToast("手机号不正确");
			} else if (!smsCode.matches(phone, et_code.getText().toString().trim())) {
				showToast("验证码不正确");
			} else if (pwd.length() < 6 || pwd.length() > 12) {
				showToast("密码为6-12位");
			} else if (!pwd.equals(et_confirm_pwd.getText().toString())) {
				showToast("两次密码不一致");
			} else if (isNetworkAvailable()) {
				register(phone, pwd);
			}
			break;
		default:
			break;
		}
	}

	private void register(String phone, String pwd) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_mobile", phone);
		// The password goes to the server as its MD5 hash from ToolUtils.
		map.put("member_passwd", ToolUtils.getMD5(pwd));
		showLoading("正在注册...");
		RegisterDao.setRegister(map, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> rs) {
				cancelLoading();
				JSONObject jo = JSONObject.parseObject(rs.getData());
				if ("0".equals(jo.getString("status"))) {
					showToast(jo.getString("text"), new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							finish();
						}
					});
				} else {
					// Any other status shows the text and keeps the screen open for another try.
					showToast(jo.getString("text"));
				}
			}

			@Override
			public void onError(Result<String> rs) {
				cancelLoading();
				showToast(rs.getMsg());
			}
		});
	}
}
