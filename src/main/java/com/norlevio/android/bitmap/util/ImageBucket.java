/*
 * Plain mutable holder for a bucket name, a list of ImageItem entries and a separate counter.
 */
package com.norlevio.android.bitmap.util;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
