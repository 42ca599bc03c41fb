package com.norlevio.android.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that register themselves, so that they can be closed together.
 */
public class SysAppUtils {

	private static SysAppUtils instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized SysAppUtils getInstance() {
		if (instance == null) {
			instance = new SysAppUtils();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}
}
