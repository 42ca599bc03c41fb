package com.norlevio.android.util;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * A short vibration as feedback to a long press.
 */
public class VibratorUtil {

	public static void Vibrate(Activity activity, long milliseconds) {
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(milliseconds);
	}
}
