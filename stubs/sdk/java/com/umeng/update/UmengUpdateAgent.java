/* Stand-in for the Umeng update SDK: every check reports that no update exists (status 1). */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	private static final int NO_UPDATE = 1;
	private static UmengUpdateListener listener;
	private static boolean delta;

	public static void setDeltaUpdate(boolean deltaUpdate) {
		delta = deltaUpdate;
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/**
	 * Posts status 1 with no server check, unlike Umeng's agent.
	 */
	public static void update(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onUpdateReturned(NO_UPDATE, new UpdateResponse());
				}
			}
		});
	}
}
