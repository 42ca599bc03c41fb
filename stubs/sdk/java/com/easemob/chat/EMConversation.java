/* Stand-in for the Easemob chat SDK: the messages a user exchanged with one other user. */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

	private final String userName;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();

	EMConversation(String userName) {
		this.userName = userName;
	}

	/** The other user. */
	public String getUserName() {
		return userName;
	}

	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public synchronized int getUnreadMsgCount() {
		int unread = 0;
		for (EMMessage m : messages) {
			if (m.unread) {
				unread++;
			}
		}
		return unread;
	}

	public synchronized void markAllMessagesAsRead() {
		for (EMMessage m : messages) {
			m.unread = false;
		}
	}

	synchronized void addMessage(EMMessage message) {
		messages.add(message);
	}
}
