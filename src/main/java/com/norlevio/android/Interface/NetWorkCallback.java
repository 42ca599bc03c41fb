/*
 * Callback with one method that receives a boolean isOnLine flag.
 */
package com.norlevio.android.Interface;

public interface NetWorkCallback {
	public void onNetworkChange(boolean isOnLine);
}
