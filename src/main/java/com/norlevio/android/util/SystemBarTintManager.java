package com.norlevio.android.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the area under a translucent status bar: a view of the status bar's height at the top
 * of the window.
 */
public class SystemBarTintManager {

	private final View tint;

	public SystemBarTintManager(Activity activity) {
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
		tint = new View(activity);
		tint.setVisibility(View.GONE);
		((ViewGroup) activity.getWindow().getDecorView()).addView(tint,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		tint.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setStatusBarTintResource(int colorRes) {
		tint.setBackgroundResource(colorRes);
	}
}
