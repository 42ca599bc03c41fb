/*
 * Stand-in for the xfdream applib helper library, which no registry serves: only the members the
 * app calls. MainApp is the application base that keeps the application context.
 */
package com.xfdream.applib;

import android.app.Application;
import android.content.Context;

public class MainApp extends Application {

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
