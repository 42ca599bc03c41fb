/*
 * Both buttons share one handler. A visitor who is not logged in is sent to LoginActivity;
 * otherwise the server is asked whether the member's profile allows publishing. A status of "1"
 * opens PublishActivity with "is_buy" taken from the button pressed. Any other status shows the
 * server's msg and opens InformationActivity once that toast is cancelled.
 */
package com.norlevio.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.android.R;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.PublishDao;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布: publish a buy request (求购) or goods for sale (出售). A member whose profile lacks what
 * publishing needs is sent to complete it first.
 */
public class PlueActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_plue);
		setTitleText("发布");
		findViewById(R.id.btn_buy).setOnClickListener(this);
		findViewById(R.id.btn_sell).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (!UserManager.getInstance().isLogin()) {
			toActivity(LoginActivity.class);
			return;
		}
		// Any view other than btn_buy counts as selling, "0"; final so the callback can pass it
		// on.
		final String isBuy = v.getId() == R.id.btn_buy ? "1" : "0";
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", UserManager.getInstance().getUser().getToken());
		showLoading();
		PublishDao.checkMemberInfoPre(map, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> rs) {
				cancelLoading();
				// The reply body is JSON parsed here; status and msg come from it, not from
				// Result's own message.
				JSONObject jo = JSON.parseObject(rs.getData());
				if ("1".equals(jo.getString("status"))) {
					startActivity(new Intent(PlueActivity.this, PublishActivity.class).putExtra("is_buy", isBuy));
				} else {
					showToast(jo.getString("msg"), new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							toActivity(InformationActivity.class);
						}
					});
				}
			}

			@Override
			public void onError(Result<String> rs) {
				// Both callbacks call cancelLoading, so the loading shown above is dismissed on
				// either outcome.
				cancelLoading();
				showToast(rs.getMsg());
			}
		});
	}
}
