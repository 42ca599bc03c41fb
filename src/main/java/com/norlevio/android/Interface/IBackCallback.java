/*
 * Callback type with a single no-argument method, onback, for implementers.
 */
package com.norlevio.android.Interface;

public interface IBackCallback {
	public void onback();
}
