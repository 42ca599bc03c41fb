/*
 * Static helpers for the app's files on external storage: measuring the image cache plus a log
 * file for display, deleting a folder tree, and clearing shared preferences. deleteFile re-reads
 * the storage state on every call, including each recursive one, so nothing is removed unless
 * storage is mounted.
 */
package com.norlevio.android.app;

import android.content.Context;
import android.os.Environment;

import com.norlevio.android.util.SharedPreferenceManager;

import java.io.File;
import java.text.DecimalFormat;

public class DataCleanManager {
	private static String sdState = Environment.getExternalStorageState();

	public static void cleanInternalCache(Context context) {
		File dir = new File(Environment.getExternalStorageDirectory()
				+ "/com.norlevio.android");
		deleteFile(dir);
	}

	public static void cleanSharedPreference(Context context) {
		SharedPreferenceManager.getPreferences().edit().clear().commit();
	}

	/**
	 * The total is the directory's own length plus each direct child's length, without descending
	 * into subfolders, plus the log file. For example, 1536 bytes gives 1.50KB. A total of
	 * 1073741824 or more matches no branch, and zero is also returned as "".
	 */
	public static String getFileLength() {
		String fileLength = "";
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/com.norlevio.android/cache/image");
		File logFile = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Norlevio_log.txt");
		long fileSize = 0;
		long logFileSize = 0;
		if (file.exists()) {
			fileSize = file.length();
		}
		if (file.exists() && file.isDirectory()) {
			File[] filecontents = file.listFiles();
			for (int i = 0; i < filecontents.length; i++) {
				fileSize += filecontents[i].length();
			}
		}
		if (logFile.exists()) {
			logFileSize = logFile.length();
		}
		fileSize = fileSize + logFileSize;
		// With "#.00", 512 bytes formats as "512.00BT".
		DecimalFormat df = new DecimalFormat("#.00");
		if (fileSize < 1024) {
			fileLength = df.format((double) fileSize) + "BT";
		} else if (fileSize < 1048576) {
			fileLength = df.format((double) fileSize / 1024) + "KB";
		} else if (fileSize < 1073741824) {
			fileLength = df.format((double) fileSize / 1048576) + "MB";
		}
		if (fileSize == 0) {
			fileLength = "";
		}
		return fileLength;
	}

	public static void deleteFile(File file) {
		sdState = Environment.getExternalStorageState();
		if (sdState.equals(Environment.MEDIA_MOUNTED)) {
			if (file.exists()) {
				if (file.isFile()) {
					file.delete();
				} else if (file.isDirectory()) {
					// Children are deleted first because File.delete fails on a directory that is
					// not empty.
					File[] filecontents = file.listFiles();
					for (int i = 0; i < filecontents.length; i++)
						deleteFile(filecontents[i]);
				}
				file.delete();
			}
		}
	}
}
