/*
 * Lists the signed-in user's conversations. refresh, run on every onResume, copies from the chat
 * manager each conversation that has a last message, sorts them by that message's time and redraws
 * the list. The inner adapter draws each row with the partner's avatar and name, the last message
 * text, its time and an unread badge, and a row click hands its conversation to the listener.
 */
package com.norlevio.android.ease.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.norlevio.android.R;
import com.norlevio.android.ease.utils.EaseUserUtils;
import com.norlevio.android.util.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The signed-in user's conversations, newest first, each with its last message and unread count.
 */
public class EaseConversationListFragment extends Fragment {

	/**
	 * Shared by refresh, the adapter and the click handler, so a list position is also an index
	 * here.
	 */
	private final List<EMConversation> conversations = new ArrayList<EMConversation>();
	private EaseConversationListItemClickListener listener;
	private ListView list;
	private TextView tv_empty;

	public interface EaseConversationListItemClickListener {
		void onListItemClicked(EMConversation conversation);
	}

	/** How many messages the signed-in user has not read, in all conversations. */
	public static int getUnread() {
		return EMChatManager.getInstance().getUnreadMsgsCount();
	}

	public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
		list = (ListView) view.findViewById(R.id.list);
		tv_empty = (TextView) view.findViewById(R.id.tv_empty);
		view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Clicks do nothing until a listener is set.
				if (listener != null) {
					listener.onListItemClicked(conversations.get(position));
				}
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	/** Reloads the conversations. */
	public void refresh() {
		conversations.clear();
		for (EMConversation c : EMChatManager.getInstance().getAllConversations().values()) {
			// Conversations without messages are skipped, so the comparator and getView can read
			// the last message without a null check.
			if (c.getLastMessage() != null) {
				conversations.add(c);
			}
		}
		Collections.sort(conversations, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation a, EMConversation b) {
				// Comparing b to a reverses the order: a conversation whose last message is at
				// 2000 ms sorts ahead of one at 1000 ms.
				return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
			}
		});
		// refresh can be called before onCreateView has made the views; then only the data is
		// reloaded.
		if (list != null) {
			tv_empty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
			adapter.notifyDataSetChanged();
		}
	}

	private final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return conversations.size();
		}

		@Override
		public Object getItem(int position) {
			return conversations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A row is inflated only when no recycled view is offered.
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
			}
			EMConversation c = conversations.get(position);
			EMMessage last = c.getLastMessage();
			EaseUserUtils.setUserAvatarAndNick(getActivity(), c.getUserName(), (ImageView) convertView.findViewById(R.id.iv_avatar),
					(TextView) convertView.findViewById(R.id.tv_name));
			((TextView) convertView.findViewById(R.id.tv_message)).setText(last.getBody().getMessage());
			((TextView) convertView.findViewById(R.id.tv_time)).setText(CommonUtil.getParseDate(new Date(last.getMsgTime())));
			TextView unread = (TextView) convertView.findViewById(R.id.tv_unread_msg_number);
			int count = c.getUnreadMsgCount();
			// Counts above 99 are capped in the text: 150 shows "99+" and 7 shows "7".
			unread.setText(count > 99 ? "99+" : String.valueOf(count));
			// INVISIBLE rather than GONE keeps the badge's space in the row.
			unread.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
			return convertView;
		}
	};
}
