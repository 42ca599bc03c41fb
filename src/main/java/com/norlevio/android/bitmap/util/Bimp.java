package com.norlevio.android.bitmap.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The pictures chosen for the goods being published, shared by the publish screens, the album
 * and the preview, and the decoding of picture files.
 */
public class Bimp {

	/** The longest side a decoded picture keeps. */
	private static final int MAX_SIDE = 1000;

	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

	/** Decodes the picture at path, halved until its longest side is at most MAX_SIDE pixels. */
	public static Bitmap revitionImageSize(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("not a picture: " + path);
		}
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
