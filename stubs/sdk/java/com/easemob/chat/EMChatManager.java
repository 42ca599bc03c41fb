/*
 * Stand-in for the Easemob chat SDK, kept in memory for the running app. The chat service is
 * outside this app: its part here keeps every user's conversations, delivers each sent message to
 * its receiver's conversation, unread, and tells the receiver's signed-in devices at once. Signing
 * in accepts the user name and password it is given; signing in to an account that is signed in
 * already on another device ends that session, whose device hears error -1014 (signed in on another
 * device); the device signing in again keeps its session. A message to a user with no device signed
 * in waits, and the next device to sign in as that user hears it as an offline message. The app is
 * one device; the chat service may know others.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

	/** The conversations of every user, by user and then by the other user. */
	static final Map<String, Map<String, EMConversation>> CONVERSATIONS = new HashMap<String, Map<String, EMConversation>>();
	/** The messages each user got while no device of theirs was signed in. */
	static final Map<String, List<EMMessage>> OFFLINE = new HashMap<String, List<EMMessage>>();
	private static final List<EMChatManager> DEVICES = new ArrayList<EMChatManager>();
	private static final EMChatManager instance = new EMChatManager();

	volatile String currentUser;
	private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
	private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();

	EMChatManager() {
		synchronized (DEVICES) {
			DEVICES.add(this);
		}
	}

	public static EMChatManager getInstance() {
		return instance;
	}

	/** Signs in on a worker thread, as the SDK does, and reports on that thread. */
	public void login(final String user, final String password, final EMCallBack callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
					callback.onError(-1005, "invalid user name or password");
					return;
				}
				for (EMChatManager device : devices()) {
					if (device != EMChatManager.this && user.equals(device.currentUser)) {
						device.currentUser = null;
						for (EMConnectionListener l : device.connectionListeners()) {
							l.onDisconnected(-1014);
						}
					}
				}
				currentUser = user;
				callback.onSuccess();
				List<EMMessage> waiting;
				synchronized (OFFLINE) {
					waiting = OFFLINE.remove(user);
				}
				if (waiting != null) {
					EMChatManager.this.notify(EMNotifierEvent.Event.EventOfflineMessage, waiting);
				}
			}
		}).start();
	}

	public void logout() {
		currentUser = null;
	}

	public void addConnectionListener(EMConnectionListener listener) {
		synchronized (connectionListeners) {
			connectionListeners.add(listener);
		}
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		synchronized (connectionListeners) {
			connectionListeners.remove(listener);
		}
	}

	public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
		synchronized (eventListeners) {
			eventListeners.put(listener, Arrays.asList(events));
		}
	}

	public void unregisterEventListener(EMEventListener listener) {
		synchronized (eventListeners) {
			eventListeners.remove(listener);
		}
	}

	/** The signed-in user's conversation with username, made empty the first time. */
	public EMConversation getConversation(String username) {
		return conversation(currentUser, username);
	}

	/** The signed-in user's conversations, by the other user. */
	public Map<String, EMConversation> getAllConversations() {
		synchronized (CONVERSATIONS) {
			Map<String, EMConversation> own = CONVERSATIONS.get(currentUser);
			return own == null ? new HashMap<String, EMConversation>() : new HashMap<String, EMConversation>(own);
		}
	}

	public int getUnreadMsgsCount() {
		int unread = 0;
		for (EMConversation c : getAllConversations().values()) {
			unread += c.getUnreadMsgCount();
		}
		return unread;
	}

	/** Sends the message from the signed-in user; the receiver gets it unread. */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		String from = currentUser;
		if (from == null) {
			callback.onError(-1002, "not signed in");
			return;
		}
		message.setFrom(from);
		conversation(from, message.getTo()).addMessage(message);
		EMMessage received = message.received();
		conversation(message.getTo(), from).addMessage(received);
		boolean heard = false;
		for (EMChatManager device : devices()) {
			if (message.getTo().equals(device.currentUser)) {
				device.notify(EMNotifierEvent.Event.EventNewMessage, received);
				heard = true;
			}
		}
		if (!heard) {
			synchronized (OFFLINE) {
				if (!OFFLINE.containsKey(message.getTo())) {
					OFFLINE.put(message.getTo(), new ArrayList<EMMessage>());
				}
				OFFLINE.get(message.getTo()).add(received);
			}
		}
		callback.onSuccess();
	}

	private void notify(EMNotifierEvent.Event event, Object data) {
		List<EMEventListener> listeners = new ArrayList<EMEventListener>();
		synchronized (eventListeners) {
			for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> e : eventListeners.entrySet()) {
				if (e.getValue().contains(event)) {
					listeners.add(e.getKey());
				}
			}
		}
		for (EMEventListener l : listeners) {
			l.onEvent(new EMNotifierEvent(event, data));
		}
	}

	private List<EMConnectionListener> connectionListeners() {
		synchronized (connectionListeners) {
			return new ArrayList<EMConnectionListener>(connectionListeners);
		}
	}

	private static List<EMChatManager> devices() {
		synchronized (DEVICES) {
			return new ArrayList<EMChatManager>(DEVICES);
		}
	}

	private static EMConversation conversation(String owner, String other) {
		synchronized (CONVERSATIONS) {
			Map<String, EMConversation> own = CONVERSATIONS.get(owner);
			if (own == null) {
				own = new HashMap<String, EMConversation>();
				CONVERSATIONS.put(owner, own);
			}
			EMConversation c = own.get(other);
			if (c == null) {
				c = new EMConversation(other);
				own.put(other, c);
			}
			return c;
		}
	}
}
