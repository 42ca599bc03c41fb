/*
 * Second step of password recovery: it takes the phone number from the "phone" extra, lets the
 * user enter and repeat a new password, and submits both as MD5 hashes through NextPasswordDao. On
 * a status "0" reply, the success toast's cancel callback returns the stack to LoginActivity
 * through ActivityManager.goBackTo.
 */
package com.norlevio.android.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norlevio.android.R;
import com.norlevio.android.app.ActivityManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.NextPasswordDao;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.ToolUtils;

import java.util.HashMap;
import java.util.Map;

public class NextPasswordActivity extends BaseActivity implements View.OnClickListener{

	private Button btn_nextStep;
	private EditText et_pwd;
	private EditText et_retrieve_pwd;
	
	private String phone;
	private String pwd;
	private String retrieve_pwd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_next_password);

		initView();
		initData();
		initListener();
	}

	private void initView() {
		this.setTitleText("找回密码");

		btn_nextStep = (Button) findViewById(R.id.btn_nextStep);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		et_retrieve_pwd = (EditText) findViewById(R.id.et_retrieve_pwd);
	}
	
	private void initData(){
		phone = this.getIntent().getStringExtra("phone");
	}

	private void initListener(){
		btn_nextStep.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_nextStep:
			// Input is not trimmed here, so spaces count toward the six-character minimum.
			pwd = et_pwd.getText().toString();
			retrieve_pwd = et_retrieve_pwd.getText().toString();
			if(pwd.length()<6){
				showToast("密码不能小于6位");
				break;
			}
			// Length is checked only on the first field; the equality check covers the second.
			if(!pwd.equals(retrieve_pwd)){
				showToast("两次密码不一致");
				break;
			}
			loadNextPwd();
			break;

		default:
			break;
		}
		
	}
	
	private void loadNextPwd(){
		
		// The fields are read again here, so this method gets the current text even when called on
		// its own.
		pwd = et_pwd.getText().toString();
		retrieve_pwd = et_retrieve_pwd.getText().toString();
		
		Map<String, String> map = new HashMap<String, String>();
		
		
		// The phone number from the previous step identifies whose password is reset.
		map.put("member_mobile", phone);
		map.put("new_pwd", ToolUtils.getMD5(pwd));
		map.put("confirm_pwd", ToolUtils.getMD5(retrieve_pwd));
		
		// With no network, nothing is sent and no loading indicator appears.
		if(isNetworkAvailable()){
			showLoading("密码修改中");
			NextPasswordDao.nextPassword(map, new UIHandler<String>() {

				@Override
				public void onError(Result<String> rs) {
					cancelLoading();
					// Errors show the message carried in the Result.
					showToast(rs.getMsg());
				}

				@Override
				public void onSuccess(Result<String> rs) {
					JSONObject jsonObj = JSONObject.parseObject(rs.getData());
					String status = jsonObj.getString("status");
					String text = jsonObj.getString("text");
					cancelLoading();
					if(status.equals("0")){
						// Navigation back to login waits until the success toast is cancelled.
						showToast(text,new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								ActivityManager.getInstance().goBackTo(LoginActivity.class);
							}
						});
					}else{
						showToast(text);
					}
				}
			});
		}
	}
}
