package com.norlevio.android.app;

import android.content.Context;
import android.os.Environment;

import com.norlevio.android.ease.controller.EaseUI;
import com.norlevio.android.ease.domain.EaseUser;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.xfdream.applib.MainApp;

import java.io.File;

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
		// Pictures are cached where DataCleanManager measures and clears the cache.
		File imageCache = new File(Environment.getExternalStorageDirectory(), "com.norlevio.android/cache/image");
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(appContext)
				.diskCache(new UnlimitedDiskCache(imageCache)).build());
		EaseUI.getInstance().init(appContext);
		EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
			@Override
			public EaseUser getUser(String username) {
				return new EaseUser(username);
			}
		});
	}

	public static Context getAppContext() {
		return appContext;
	}
}
