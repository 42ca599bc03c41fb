package com.norlevio.android.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.activity.LoginActivity;
import com.norlevio.android.app.ActivityManager;

/**
 * Tells the user that the account was signed in on another device, which signed it out here, and
 * offers to log in again. It shows over the screen in front.
 */
public class LoginOtherDialog extends Dialog implements View.OnClickListener {

	public LoginOtherDialog() {
		super(ActivityManager.getInstance().getTopActivity(), R.style.RoundProgressDialog_Theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_search_dialog);
		((TextView) findViewById(R.id.tv_title)).setText("您的账号已在其他设备登录，请重新登录");
		((Button) findViewById(R.id.bt_ok)).setText("重新登录");
		((Button) findViewById(R.id.bt_cancel)).setText("取消");
		findViewById(R.id.bt_ok).setOnClickListener(this);
		findViewById(R.id.bt_cancel).setOnClickListener(this);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
		getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.bt_ok) {
			getContext().startActivity(new Intent(getContext(), LoginActivity.class));
		}
	}
}
