package com.norlevio.android.ease.controller;

import android.content.Context;

/**
 * The chat UI's shared state: its notifier.
 */
public class EaseUI {

	private static EaseUI instance;
	private EaseNotifier notifier;

	public static synchronized EaseUI getInstance() {
		if (instance == null) {
			instance = new EaseUI();
		}
		return instance;
	}

	/** Called once by the application before any screen opens. */
	public void init(Context context) {
		notifier = new EaseNotifier(context.getApplicationContext());
	}

	public EaseNotifier getNotifier() {
		return notifier;
	}
}
