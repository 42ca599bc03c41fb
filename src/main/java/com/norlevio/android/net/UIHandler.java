package com.norlevio.android.net;

public interface UIHandler<T> {

	/**
	 * @param result Result对象
	 */
	public void onSuccess(Result<T> result);
	/**
	 * @param result Result对象
	 */
	public void onError(Result<T> result);

}
