package com.norlevio.android.bitmap.util;

import android.graphics.Bitmap;

/**
 * A picture chosen for publishing, by its file path. The bitmap is decoded from the path the
 * first time it is asked for.
 */
public class ImageItem {

	private String imagePath;
	private Bitmap bitmap;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
		bitmap = null;
	}

	public Bitmap getBitmap() {
		if (bitmap == null && imagePath != null) {
			try {
				bitmap = Bimp.revitionImageSize(imagePath);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
}
