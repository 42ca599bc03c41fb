package com.norlevio.android.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes pictures for upload.
 */
public class BitmapUtil {

	/**
	 * Writes bmp to file as a JPEG, lowering the quality until it is at most maxKb kilobytes (or
	 * the quality cannot go lower). A null bitmap writes nothing.
	 */
	public static void compressBmpToFile(Bitmap bmp, File file, int maxKb) {
		if (bmp == null) {
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
		while (out.size() / 1024 > maxKb && quality > 10) {
			out.reset();
			quality -= 10;
			bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		file.getParentFile().mkdirs();
		try (FileOutputStream fos = new FileOutputStream(file)) {
			out.writeTo(fos);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
