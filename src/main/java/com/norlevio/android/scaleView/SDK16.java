/*
 * Static helper that runs an action on the view's next animation frame through
 * View.postOnAnimation, marked for API level 16.
 */
package com.norlevio.android.scaleView;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

	public static void postOnAnimation(View view, Runnable action) {
		view.postOnAnimation(action);
	}
}
