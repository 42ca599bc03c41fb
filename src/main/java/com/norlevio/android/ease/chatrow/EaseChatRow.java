/*
 * Lays out one chat message as a LinearLayout. The constructor has the subclass inflate its layout
 * into this row, then looks up the avatar, nick, time and bubble views and lets the subclass find
 * its own. setUpView fills those views and then calls onSetUpView for the content, so a subclass
 * must inflate in onInflatView before any lookup.
 */
package com.norlevio.android.ease.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.norlevio.android.R;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.ease.utils.EaseUserUtils;
import com.norlevio.android.util.CommonUtil;

import java.util.Date;

/**
 * One message of a chat: the sender's avatar and name, the time, and a bubble that each kind of
 * row fills in its own way.
 */
public abstract class EaseChatRow extends LinearLayout {

	protected Context context;
	protected LayoutInflater inflater;
	protected EMMessage message;
	protected int position;
	protected BaseAdapter adapter;
	private ImageView userAvatarView;
	private TextView usernickView;
	private TextView timeStampView;
	private View bubbleLayout;

	public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.message = message;
		this.position = position;
		this.adapter = adapter;
		// Must come before the lookups below, which search the layout this call inflates.
		onInflatView();
		userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
		usernickView = (TextView) findViewById(R.id.tv_userid);
		timeStampView = (TextView) findViewById(R.id.timestamp);
		bubbleLayout = findViewById(R.id.bubble);
		onFindViewById();
	}

	/** Shows the message: who sent it and when, then the row's own content. */
	public void setUpView() {
		// Sent messages show the signed-in user's mobile number as sender; received ones show the
		// sender's chat name.
		String sender = message.direct == EMMessage.Direct.SEND ? UserManager.getInstance().getUser().getMember_mobile()
				: message.getFrom();
		// Any of these views may be absent from a subclass layout, so each is checked for null
		// before use.
		if (sender != null && userAvatarView != null) {
			EaseUserUtils.setUserAvatarAndNick(context, sender, userAvatarView, usernickView);
		}
		if (timeStampView != null) {
			timeStampView.setText(CommonUtil.getParseDate(new Date(message.getMsgTime())));
		}
		if (bubbleLayout != null) {
			bubbleLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onBubbleClick();
				}
			});
		}
		onSetUpView();
	}

	protected abstract void onInflatView();

	protected abstract void onFindViewById();

	protected abstract void onUpdateView();

	protected abstract void onSetUpView();

	protected abstract void onBubbleClick();
}
