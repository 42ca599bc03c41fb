/*
 * Runs the chat with the user named in the "userId" argument. onCreateView wires the back and send
 * buttons, then refresh marks the conversation read, sets up the message list and title, and may
 * send a goods card. Each send hands the message to the chat manager and reloads the list. Between
 * onResume and onPause the fragment is registered with EaseUI as in front and receives new-message
 * events.
 */
package com.norlevio.android.ease.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.norlevio.android.R;
import com.norlevio.android.ease.controller.EaseUI;
import com.norlevio.android.ease.utils.CustomConfig;
import com.norlevio.android.ease.utils.EaseUserUtils;
import com.norlevio.android.ease.utils.MyEaseCustomChatRowProvider;
import com.norlevio.android.entitiy.GoodsDetail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat with the user in the "userId" argument. Given a "good", it first sends that goods as a
 * card, which the row provider draws. Typed text is sent with the send button; new messages from
 * the user show while the chat is in front.
 */
public class EaseChatFragment extends Fragment implements EMEventListener {

	private String toChatUsername;
	private EaseChatMessageList messageList;
	private EditText et_sendmessage;
	private TextView tv_title;
	private ImageView iv_avatar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ease_fragment_chat, container, false);
		messageList = (EaseChatMessageList) view.findViewById(R.id.message_list);
		et_sendmessage = (EditText) view.findViewById(R.id.et_sendmessage);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
		view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed text that is empty sends nothing and leaves the field as it is.
				String text = et_sendmessage.getText().toString().trim();
				if (!TextUtils.isEmpty(text)) {
					send(EMMessage.createTxtSendMessage(text, toChatUsername));
					et_sendmessage.setText("");
				}
			}
		});
		// A missing "good" argument gives null, so no card is sent.
		refresh((GoodsDetail) getArguments().getSerializable("good"), getArguments().getString("userId"));
		return view;
	}

	/** Goes on with the chat with toChatUsername, about good when one is given. */
	public void refresh(GoodsDetail good, String toChatUsername) {
		// Stored first, since send and onEvent rely on it.
		this.toChatUsername = toChatUsername;
		EMChatManager.getInstance().getConversation(toChatUsername).markAllMessagesAsRead();
		messageList.init(toChatUsername, new MyEaseCustomChatRowProvider(getActivity()));
		showTitle();
		if (good != null) {
			// The visible text is a label with the title; the goods itself travels as JSON under
			// "track" in the message-type attribute.
			EMMessage card = EMMessage.createTxtSendMessage("[藏品] " + good.getTitle(), toChatUsername);
			try {
				card.setAttribute(CustomConfig.MESSAGE_ATTR_MSGTYPE, new JSONObject().put("track", JSON.toJSONString(good)));
			} catch (JSONException e) {
				// JSONObject.put fails only on a null key or a non-finite number, so a failure
				// here is raised as unchecked.
				throw new IllegalStateException(e);
			}
			send(card);
		}
	}

	/** The partner's avatar and name, as far as they are known yet. */
	private void showTitle() {
		EaseUserUtils.setUserAvatarAndNick(getActivity(), toChatUsername, iv_avatar, tv_title);
	}

	public EaseChatMessageList getMessageList() {
		// Also redraws the title, as the partner's name and avatar may be known by now.
		showTitle();
		return messageList;
	}

	private void send(EMMessage message) {
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String error) {
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
		// The list is reloaded when sendMessage returns, not from the callback.
		messageList.refresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		EaseUI.getInstance().pushActivity(getActivity());
		EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
	}

	@Override
	public void onPause() {
		super.onPause();
		// Mirrors onResume, so no new-message events arrive while the chat is not in front.
		EMChatManager.getInstance().unregisterEventListener(this);
		EaseUI.getInstance().popActivity(getActivity());
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		final EMMessage message = (EMMessage) event.getData();
		// Messages from other users are left alone, as is any event once the fragment has no
		// activity; the list is touched only on the UI thread.
		if (toChatUsername.equals(message.getFrom()) && getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					EMChatManager.getInstance().getConversation(toChatUsername).markAllMessagesAsRead();
					messageList.refresh();
				}
			});
		}
	}

	/** Back leaves the chat. */
	public void onBackPressed() {
		getActivity().finish();
	}
}
