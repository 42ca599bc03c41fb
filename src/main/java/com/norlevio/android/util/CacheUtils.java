/*
 * Both methods pass straight through to SharedPreferenceManager by key; neither uses its context
 * argument.
 */
package com.norlevio.android.util;

import android.content.Context;

/**
 * Small values kept between runs, by key.
 */
public class CacheUtils {

	public static String getCache(String key, Context context) {
		return SharedPreferenceManager.getString(key);
	}

	public static void setCache(String key, String value, Context context) {
		SharedPreferenceManager.putString(key, value);
	}
}
