package com.norlevio.android.ease.controller;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Tells the user of new chat messages with a system notification.
 */
public class EaseNotifier {

	static final int NOTIFY_ID = 341;

	private final Context appContext;
	private final NotificationManager notificationManager;

	EaseNotifier(Context appContext) {
		this.appContext = appContext;
		notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Clears the chat notification, as a screen of the app is in front again. */
	public void reset() {
		notificationManager.cancel(NOTIFY_ID);
	}
}
