/*
 * Chat conversation list screen. It hosts EaseConversationListFragment and opens a chat when a row
 * is tapped. It registers itself in EaseUI while visible so that onEvent can tell whether to raise
 * a notification.
 */
package com.norlevio.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.norlevio.android.R;
import com.norlevio.android.ease.controller.EaseUI;
import com.norlevio.android.ease.domain.EaseUser;
import com.norlevio.android.ease.ui.EaseBaseActivity;
import com.norlevio.android.ease.ui.EaseConversationListFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Conversation list screen. From its first resume until it is destroyed it also receives chat
 * events for new and offline messages and for delivery and read acknowledgements.
 */
public class JishiliaoActivity extends EaseBaseActivity implements EMEventListener{
	private EaseConversationListFragment conversationListFragment;
	private String userId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsShowTitle(false);
		setContentLayout(R.layout.activity_jishiliao);
		conversationListFragment = new EaseConversationListFragment();
		
		// A tapped row opens ChatActivity and passes the conversation's user name as the "userId"
		// extra.
		conversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
			
			@Override
			public void onListItemClicked(EMConversation conversation) {
				startActivity(new Intent(JishiliaoActivity.this,ChatActivity.class).putExtra("userId", conversation.getUserName()));
			}
		});

		getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, conversationListFragment).show(conversationListFragment).commit();
	}


	/**
	 * get contacts
	 */
	private Map<String, EaseUser> getContacts(String userId) {
		// Returns a single-entry map whose key is the fixed string "easeuitest" and whose value is
		// an EaseUser for the given id.
		Map<String, EaseUser> contacts = new HashMap<String, EaseUser>();
		EaseUser easeUser = new EaseUser(userId);
		contacts.put("easeuitest", easeUser);
		return contacts;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with popActivity in onStop. hasForegroundActivies in onEvent depends on this
		// registration.
		EaseUI.getInstance().pushActivity(this);
		// register the event listener when enter the foreground
		EMChatManager.getInstance().registerEventListener(
				this,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage,
						EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck });
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EaseUI.getInstance().popActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The listener is removed only here, not in onStop, so list refreshes still run while the
		// screen is stopped.
		EMChatManager.getInstance().unregisterEventListener(this);
	}
	
	
	
	 private void refreshUIWithMessage() {
		    // The refresh is posted with runOnUiThread so that the fragment is touched on the main
		    // thread, whatever thread delivers the event.
		    runOnUiThread(new Runnable() {
		        public void run() {
		            if (conversationListFragment != null) {
		                // 刷新会话历史列表
		            	conversationListFragment.refresh();
		            }
		        }
		    });
		}

	/**
	 * 事件监听
	 * 
	 * see {@link EMNotifierEvent}
	 */
	@Override
	public void onEvent(EMNotifierEvent event) {
		// New messages refresh the list and play the alert. Offline messages only refresh the
		// list. The delivery and read acks registered in onResume reach default and do nothing.
		switch (event.getEvent()) {
		case EventNewMessage: // 普通消息
		{
			EMMessage message = (EMMessage) event.getData();
			refreshUIWithMessage();
			// 提示新消息
			EaseUI.getInstance().getNotifier().viberateAndPlayTone(message);
			
			// The system notification is raised only when no EaseUI-registered activity is in the
			// foreground, for example after onStop has popped this one.
			if(!EaseUI.getInstance().hasForegroundActivies()){
				EaseUI.getInstance().getNotifier().onNewMsg(message);
			}
			break;
		}
		case EventOfflineMessage: // 离线消息
			refreshUIWithMessage();
			break;

		default:
			break;
		}
	}
}
