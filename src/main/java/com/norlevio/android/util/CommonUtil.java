package com.norlevio.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.norlevio.android.app.NorlevioApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Shared helpers: sizes, image-loader options, dates and input formats.
 */
public class CommonUtil {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern LABEL = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9]+$");

	/** dp to pixels at the screen's density, rounded. */
	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Cached in memory and on disk; placeholderRes shows while loading, for no address and on failure (0 for none). */
	public static DisplayImageOptions getDisplayImageOptions(int placeholderRes) {
		return placeholders(placeholderRes).cacheInMemory(true).cacheOnDisk(true).build();
	}

	/** As getDisplayImageOptions, but not cached, so a picture uploaded again shows at once. */
	public static DisplayImageOptions getUncachedDisplayImageOptions(int placeholderRes) {
		return placeholders(placeholderRes).cacheInMemory(false).cacheOnDisk(false).build();
	}

	public static DisplayImageOptions getDefaultImageOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}

	private static DisplayImageOptions.Builder placeholders(int res) {
		return new DisplayImageOptions.Builder().showImageOnLoading(res).showImageForEmptyUri(res).showImageOnFail(res);
	}

	/** A date as text fit for a file name. */
	public static String getFormatDate(Date date) {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(date);
	}

	/** A date as the lists show it. */
	public static String getParseDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
	}

	public static String getVersionName() {
		Context context = NorlevioApplication.getAppContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** The screen width in pixels. */
	public static int getWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/** A label may hold Chinese characters, letters and digits, nothing else. */
	public static boolean isRightLabel(String label) {
		return label != null && LABEL.matcher(label).matches();
	}

	/** A mainland mobile number: 11 digits starting with 13 to 19. */
	public static boolean isRightMobileFormat(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}
}
