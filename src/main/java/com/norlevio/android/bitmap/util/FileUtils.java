package com.norlevio.android.bitmap.util;

import android.os.Environment;

/**
 * Where the camera's shots for publishing are written.
 */
public class FileUtils {

	public static String SDPATH = Environment.getExternalStorageDirectory() + "/Norlevio_Photo/";
}
