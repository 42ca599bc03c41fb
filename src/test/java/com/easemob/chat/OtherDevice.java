package com.easemob.chat;

import com.easemob.EMCallBack;

/**
 * Another device on the chat service than the app: the tests sign it in and send from it.
 */
public class OtherDevice {

	private final EMChatManager device = new EMChatManager();

	/** Forgets every conversation the chat service keeps. */
	public static void resetService() {
		synchronized (EMChatManager.CONVERSATIONS) {
			EMChatManager.CONVERSATIONS.clear();
		}
		synchronized (EMChatManager.OFFLINE) {
			EMChatManager.OFFLINE.clear();
		}
	}

	/** Who the app's device is signed in as, or null. */
	public static String appUser() {
		return EMChatManager.getInstance().currentUser;
	}

	public void signIn(String user) throws InterruptedException {
		final Object done = new Object();
		final boolean[] in = { false };
		device.login(user, "password", new EMCallBack() {
			@Override
			public void onSuccess() {
				synchronized (done) {
					in[0] = true;
					done.notifyAll();
				}
			}

			@Override
			public void onError(int code, String message) {
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
		synchronized (done) {
			while (!in[0]) {
				done.wait(5000);
			}
		}
	}

	public void send(String to, String text) {
		device.sendMessage(EMMessage.createTxtSendMessage(text, to), new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String message) {
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}
}
