package com.norlevio.android;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
