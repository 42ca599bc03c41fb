package com.norlevio.android.ease.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.norlevio.android.ease.chatrow.EaseChatRow;
import com.norlevio.android.ease.chatrow.EaseChatRowText;
import com.norlevio.android.ease.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one conversation, oldest first. The row provider draws the app's own kinds of
 * message; the rest are text rows.
 */
public class EaseChatMessageList extends ListView {

	private String toChatUsername;
	private EaseCustomChatRowProvider provider;
	private List<EMMessage> messages = new ArrayList<EMMessage>();
	private final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return provider == null ? 1 : provider.getCustomChatRowTypeCount() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			return provider == null ? 0 : Math.max(provider.getCustomChatRowType(messages.get(position)), 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EMMessage message = messages.get(position);
			EaseChatRow row = provider == null ? null : provider.getCustomChatRow(message, position, this);
			if (row == null) {
				row = new EaseChatRowText(getContext(), message, position, this);
			}
			row.setUpView();
			return row;
		}
	};

	public EaseChatMessageList(Context context) {
		super(context);
	}

	public EaseChatMessageList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the conversation with toChatUsername, drawing custom rows with provider. */
	public void init(String toChatUsername, EaseCustomChatRowProvider provider) {
		this.toChatUsername = toChatUsername;
		this.provider = provider;
		setAdapter(adapter);
		refresh();
	}

	/** Reloads the messages and scrolls to the newest. */
	public void refresh() {
		messages = EMChatManager.getInstance().getConversation(toChatUsername).getAllMessages();
		adapter.notifyDataSetChanged();
		setSelection(messages.size() - 1);
	}

	/** Draws the rows again, with the names and avatars now known. */
	public void refreshUserInfo() {
		adapter.notifyDataSetChanged();
	}
}
