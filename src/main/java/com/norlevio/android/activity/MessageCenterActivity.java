package com.norlevio.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.norlevio.android.R;
import com.norlevio.android.adapter.view.MessageCenterItemView;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.MessageDao;
import com.norlevio.android.entitiy.Message;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.CacheUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心: one row per kind of message with its unread count, the cached copy first and then
 * the server's, reloaded each time the screen shows.
 */
public class MessageCenterActivity extends BaseActivity {

	private LinearLayout ll_message;
	/** Set once the server's rows are shown; a cached copy read later is then out of date. */
	private boolean live;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_message_center);
		setTitleText("消息中心");
		ll_message = (LinearLayout) findViewById(R.id.ll_message);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", UserManager.getInstance().getUser().getToken());
		live = false;
		MessageDao.getCacheMessageList(map, new CacheUtil.CacheListener() {
			@Override
			public void onSuccess(Result rs) {
				if (!live) {
					show((List<Message>) rs.getData());
				}
			}
		});
		MessageDao.getMessageList(map, new UIHandler<List<Message>>() {
			@Override
			public void onSuccess(Result<List<Message>> rs) {
				live = true;
				show(rs.getData());
			}

			@Override
			public void onError(Result<List<Message>> rs) {
				showToast(rs.getMsg());
			}
		});
	}

	private void show(List<Message> messages) {
		ll_message.removeAllViews();
		if (messages == null) {
			return;
		}
		for (Message message : messages) {
			MessageCenterItemView row = new MessageCenterItemView(this);
			row.setData(message);
			ll_message.addView(row);
		}
	}
}
