package com.norlevio.android.app;

import android.app.Activity;

import com.norlevio.android.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of the app's live screens: each BaseActivity is pushed when it is created and removed
 * when it is destroyed.
 */
public class ActivityManager {

	private static ActivityManager mInstance;
	private final List<BaseActivity> activities = new ArrayList<BaseActivity>();

	public static synchronized ActivityManager getInstance() {
		if (mInstance == null) {
			mInstance = new ActivityManager();
		}
		return mInstance;
	}

	public void onActivityCreate(BaseActivity activity) {
		activities.add(activity);
	}

	public void onActivityDestroy(BaseActivity activity) {
		activities.remove(activity);
	}

	/** The most recently created screen that is still alive, or null. */
	public BaseActivity getTopActivity() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	/**
	 * Goes back to the topmost screen of the given class by finishing every screen above it.
	 * Returns false, and changes nothing, when no such screen is open.
	 */
	public boolean goBackTo(Class<? extends Activity> cls) {
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (cls.isInstance(activities.get(i))) {
				for (int j = activities.size() - 1; j > i; j--) {
					activities.get(j).finish();
				}
				return true;
			}
		}
		return false;
	}
}
