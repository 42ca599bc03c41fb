/*
 * Lets a logged-in user change the login password: three fields are checked locally, then sent
 * with the user's token to ModifyPwdDao, and the server's JSON status decides whether the screen
 * closes. Setup runs initView, then initData, then initListener, because the listener needs the
 * button that initView finds.
 */
package com.norlevio.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norlevio.android.R;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.ModifyPwdDao;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.ToolUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码
 *
 */
public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {
	private EditText et_pwd;
	private EditText et_new_pwd;
	private EditText et_confirm;
	private Button btn_confirm;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_modify_pwd);
		initView();
		initData();
		initListener();
	}

	private void initView(){
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
		et_confirm = (EditText) findViewById(R.id.et_confirm);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
	}
	
	private void initData(){
		this.setTitleText("修改登录密码");
	}
	
	private void initListener(){
		btn_confirm.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			// Input is trimmed, so leading or trailing spaces never count toward the length.
			String pwd = et_pwd.getText().toString().trim();
			String newPwd = et_new_pwd.getText().toString().trim();
			String confirm = et_confirm.getText().toString().trim();
			
			// 验证为不为空
			if(TextUtils.isEmpty(pwd)|TextUtils.isEmpty(newPwd)|TextUtils.isEmpty(confirm)){
				showToast("密码为空");
				return;
			}
			// 验证密码
			if((pwd.length()<6)|(newPwd.length()<6)|(confirm.length()<6)){
				showToast("密码小于六位");
				return;
			}
			// 验证两次密码
			if(!newPwd.equals(confirm)){
				showToast("两次密码不一致");
				return;
			}
			
			Map<String, String> map = new HashMap<String, String>();
			// Assumes a logged-in user; the session token is sent under "key".
			String token = UserManager.getInstance().getUser().getToken();
			map.put("key", token);
			
			// Only MD5 hashes are sent, the confirmation included.
			map.put("pwd", ToolUtils.getMD5(pwd));
			map.put("new_pwd", ToolUtils.getMD5(newPwd));
			map.put("confirm_pwd", ToolUtils.getMD5(confirm));
			
			showLoading();
			ModifyPwdDao.setModifyPwd(map, new UIHandler<String>() {

				@Override
				public void onError(Result<String> rs) {
					// The loading indicator is cleared on failure too, so the form stays usable.
					cancelLoading();
					showToast("请求失败");
				}

				@Override
				public void onSuccess(Result<String> rs) {
					// The reply is a JSON string. Status "0" means success, so the server text is
					// shown and the screen closes; any other status shows the text and keeps the
					// form open.
					JSONObject jsonObj = JSONObject.parseObject(rs.getData());
					String status = jsonObj.getString("status");
					String text = jsonObj.getString("text");
					cancelLoading();
					switch (status) {
					case "0":
						showToast(text);
						finish();
						break;
					default:
						showToast(text);
						break;
					}
				}
			});
			break;

		default:
			break;
		}
	}

}
