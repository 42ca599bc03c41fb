/*
 * Stand-in for the Easemob chat SDK, kept in memory for the running app. The chat service is
 * outside this app, so signing in accepts the user name and password it is given.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;

public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();
	private volatile String currentUser;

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
				currentUser = user;
				callback.onSuccess();
			}
		}).start();
	}

	public void logout() {
		currentUser = null;
	}

	public String getCurrentUser() {
		return currentUser;
	}
}
