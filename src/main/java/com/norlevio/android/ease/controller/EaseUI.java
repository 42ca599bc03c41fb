package com.norlevio.android.ease.controller;

import android.app.Activity;
import android.content.Context;

import com.norlevio.android.ease.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat UI's shared state: its notifier, the chat screens in front, and where contacts' names
 * and avatars come from.
 */
public class EaseUI {

	private static EaseUI instance;
	private EaseNotifier notifier;
	private EaseUserProfileProvider userProfileProvider;
	private final List<Activity> activities = new ArrayList<Activity>();

	/** Gives the contact shown for a chat user name. */
	public interface EaseUserProfileProvider {
		EaseUser getUser(String username);
	}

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

	public void setUserProfileProvider(EaseUserProfileProvider provider) {
		this.userProfileProvider = provider;
	}

	public EaseUserProfileProvider getUserProfileProvider() {
		return userProfileProvider;
	}

	/** A chat screen came to the front. */
	public void pushActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(0, activity);
		}
	}

	/** A chat screen left the front. */
	public void popActivity(Activity activity) {
		activities.remove(activity);
	}

	/** True while a chat screen is in front. */
	public boolean hasForegroundActivies() {
		return !activities.isEmpty();
	}
}
