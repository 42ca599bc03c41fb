package com.norlevio.android.app;

import android.content.Context;

import com.norlevio.android.ease.controller.EaseUI;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.xfdream.applib.MainApp;

/**
 * The application: keeps its context for the code that has none, and sets up the image loader
 * and the chat UI before any screen opens.
 */
public class NorlevioApplication extends MainApp {

	private static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(appContext));
		EaseUI.getInstance().init(appContext);
	}

	public static Context getAppContext() {
		return appContext;
	}
}
