/*
 * Holds two mutable static values that every class in the process shares: an int and a list of
 * Activity objects.
 */
package com.norlevio.android.bitmap.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
	public static int num = 8;
	public static List<Activity> activityList = new ArrayList<Activity>();
}
