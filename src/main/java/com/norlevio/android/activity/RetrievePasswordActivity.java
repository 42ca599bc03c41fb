/*
 * Checks a mobile number by SMS before a password reset. Get-code sends a code to the typed
 * mobile. Next passes only when the mobile is well formed and the typed code is the one sent to
 * that same mobile. On success NextPasswordActivity opens with "phone", and this screen stays open
 * beneath it.
 */
package com.norlevio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norlevio.android.R;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.util.CommonUtil;

/**
 * 找回密码, first step: the mobile is checked by an SMS code, then NextPasswordActivity sets the
 * new password for it.
 */
public class RetrievePasswordActivity extends BaseActivity implements View.OnClickListener {

	private EditText et_phone, et_code;
	private Button btn_get_code, btn_next;
	private final SmsCode smsCode = new SmsCode();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_retrieve_password);
		setTitleText("找回密码");
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_code = (EditText) findViewById(R.id.et_code);
		btn_get_code = (Button) findViewById(R.id.btn_get_code);
		btn_next = (Button) findViewById(R.id.btn_next);
		btn_get_code.setOnClickListener(this);
		btn_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phone = et_phone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.btn_get_code:
			smsCode.send(this, phone);
			break;
		case R.id.btn_next:
			if (!CommonUtil.isRightMobileFormat(phone)) {
				showToast("手机号不正确");
			} else if (!smsCode.matches(phone, et_code.getText().toString().trim())) {
				showToast("验证码不正确");
			} else {
				// Only the phone is passed on, not the code.
				startActivity(new Intent(this, NextPasswordActivity.class).putExtra("phone", phone));
			}
			break;
		default:
			break;
		}
	}
}
