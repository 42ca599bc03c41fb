/*
 * Reports connectivity to a single settable callback on each broadcast it receives.
 */
package com.norlevio.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norlevio.android.Interface.NetWorkCallback;
import com.xfdream.applib.util.NetUtil;

/**
 * Tells its callback whether a network is connected each time connectivity changes.
 */
public class NetWorkReceiver extends BroadcastReceiver {

	private NetWorkCallback callback;

	public void setCallback(NetWorkCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Without a callback the broadcast is dropped, so set the callback before registering the
		// receiver if the first change matters.
		if (callback != null) {
			callback.onNetworkChange(NetUtil.isAvailable(context));
		}
	}
}
