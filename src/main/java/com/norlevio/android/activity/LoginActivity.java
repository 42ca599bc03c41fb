/*
 * Login screen that checks the phone number and password locally before calling UserManager.Login.
 * Either the login button or the keyboard's Done action starts the check. Other links open
 * password recovery or registration, and a successful login closes the screen once its message is
 * dismissed.
 */
package com.norlevio.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.util.SysAppUtils;

/**
 * 登陆页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_forget_password, btn_land_right;
	private EditText et_user, et_pwd;
	private Button bt_login;
	private String password;
	private String member_mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_login);
		SysAppUtils.getInstance().addActivity(this);
		initView();
		initListener();
	}

	private void initView() {
		setTitleText("登录");
		tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);
		bt_login = (Button) findViewById(R.id.bt_login);
		btn_land_right = (TextView) findViewById(R.id.btn_land_right);
		et_user = (EditText) findViewById(R.id.et_user);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		// The Done key calls Login directly, without the network check the button does. Returning
		// false leaves the action unconsumed, so the default Done handling still runs.
		et_pwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_DONE){
					Login();
				}
				return false;
			}
		});
	}

	private void initListener() {
		bt_login.setOnClickListener(this);
		btn_land_right.setOnClickListener(this);
		tv_forget_password.setOnClickListener(this);
	}

	/**
	 * 登陆
	 */
	private void Login() {
		// Checks run in order and stop at the first failure: empty account, bad mobile format,
		// empty password, then a length outside 6 to 12 inclusive. A 5-character password is
		// rejected, while 6 or 12 characters pass.
		password = et_pwd.getText().toString();
		member_mobile = et_user.getText().toString();
		if (TextUtils.isEmpty(member_mobile)) {
			showToast("请输入账号");
		} else if (!CommonUtil.isRightMobileFormat(member_mobile)) {
			showToast("手机号不正确");
		} else if (TextUtils.isEmpty(password)) {
			showToast("请输入密码");
		} else if (password.length() < 6 || password.length() > 12) {
			showToast("密码为6-12位");
		} else {
			showLoading("正在登录...");
			UserManager.getInstance().Login(member_mobile, password, new UIHandler<String>() {

				@Override
				public void onSuccess(Result<String> rs) {
					cancelLoading();
					// The activity finishes only when the success message's cancel listener fires,
					// so the message is seen before the screen closes.
					showToast(rs.getMsg(), new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface dialog) {
							finish();
						}
					});
				}

				@Override
				public void onError(Result<String> rs) {
					cancelLoading();
					showToast(rs.getMsg());
				}
			},this);
		}
	}

	@Override
	public void onClick(View v) {
		Intent in = null;
		switch (v.getId()) {
		case R.id.tv_forget_password:// 忘记密码
			in = new Intent(LoginActivity.this, RetrievePasswordActivity.class);
			startActivity(in);
			break;
		case R.id.btn_land_right:// 立即注册
			in = new Intent(LoginActivity.this, RegisterActivity.class);
			startActivity(in);
			break;
		case R.id.bt_login:// 登陆
			// Login runs only when a network is available; otherwise the tap does nothing here.
			if (isNetworkAvailable()) {
				Login();
			}
			break;
		}
	}

}
