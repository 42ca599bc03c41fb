/*
 * Shows a named image from a Magnifier record; init inflates layout_realname_item into this view
 * and caches the image and two text views. setData checks the record's flag. When the flag is 1,
 * it shows tv_xing and removes click handling. Otherwise it hides tv_xing and lets a tap open
 * PublishBigPicActivity with the image url.
 */
package com.norlevio.android.adapter.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.activity.PublishBigPicActivity;
import com.norlevio.android.entitiy.Magnifier;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RealNameItemView extends LinearLayout {
	private Context mContext;

	private ImageView img;
	private TextView tv_name;
	private TextView tv_xing;

	private View view;

	public RealNameItemView(Context context) {
		super(context);
		this.mContext = context;
		init();
	}



	/**
	 * 初始化布局
	 */
	private void init() {
		view = LayoutInflater.from(mContext).inflate(R.layout.layout_realname_item, this);
		img = (ImageView) view.findViewById(R.id.img);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_xing = (TextView) view.findViewById(R.id.tv_xing);
	}
	public void setData(final Magnifier data){
		// Both branches reset the marker and the listener, so a view that is filled again never
		// keeps state from an earlier record.
		tv_xing.setVisibility(View.GONE);
		// equals is called on getFlag, so a null flag throws NullPointerException.
		if(data.getFlag().equals("1")){
			tv_xing.setVisibility(View.VISIBLE);
			view.setOnClickListener(null);
		}else{
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent in = new Intent(mContext,PublishBigPicActivity.class);
					in.putExtra("image_url", data.getUrl());
					mContext.startActivity(in);
				}
			});
		}
		tv_name.setText(data.getName());
		// No display options are passed, so ImageLoader's configured defaults apply.
		ImageLoader.getInstance().displayImage(data.getUrl(), img);
	}

}
