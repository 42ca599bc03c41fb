/*
 * Wraps a ScaleView inflated from layout_scale_pic_item, so one picture can be shown either from a
 * URL or from a ready Bitmap. A URL is loaded by Universal Image Loader with the app's default
 * image options.
 */
package com.norlevio.android.sellcollection;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.norlevio.android.R;
import com.norlevio.android.scaleView.ScaleView;
import com.norlevio.android.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BigPictrueView extends LinearLayout {
	private Context mContext;
	private View view;
	private ScaleView imageView;

	public BigPictrueView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	private void init() {
		view = LayoutInflater.from(mContext).inflate(
				R.layout.layout_scale_pic_item, this);
		imageView = (ScaleView) view.findViewById(R.id.scale_pic_item);
	}

	public void setImageUrl(String url) {
		// displayImage loads the picture asynchronously and sets it on the ScaleView when it
		// arrives.
		ImageLoader.getInstance().displayImage(url, imageView,
				CommonUtil.getDefaultImageOptions());
	}

	public void setImageBitmap(Bitmap bitmap) {
		// Sets the bitmap straight on the ScaleView, with no loader involved.
		imageView.setImageBitmap(bitmap);
	}
}
