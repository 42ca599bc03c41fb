/*
 * An error placeholder with two panels, no data and no internet; each show method makes one panel
 * visible and sets the other to GONE, and setRefreshClick attaches the caller's retry handler to
 * the refresh button.
 */
package com.norlevio.android.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlevio.android.R;

public class PulltoRefreshErrorView extends LinearLayout {
	private View view = null;
	private LinearLayout ll_no_data;
	private TextView tv_nodata_text;
	private LinearLayout ll_no_internet;
	private Button bt_refresh;

	public PulltoRefreshErrorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PulltoRefreshErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PulltoRefreshErrorView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Views are found once here; the show methods and setRefreshClick rely on this, which every
	 * constructor runs.
	 */
	private void init(Context context) {
		view = LayoutInflater.from(context).inflate(R.layout.layout_pulltorefresh_error, this);
		tv_nodata_text = (TextView) view.findViewById(R.id.tv_nodata_text);
		ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
		ll_no_internet = (LinearLayout) view.findViewById(R.id.ll_no_internet);
		bt_refresh = (Button) view.findViewById(R.id.bt_refresh);
	}

	public void setRefreshClick(OnClickListener click) {
		bt_refresh.setOnClickListener(click);
	}

	public void showNoInterNet() {
		ll_no_internet.setVisibility(View.VISIBLE);
		ll_no_data.setVisibility(View.GONE);
	}

	public void showNoData() {
		ll_no_data.setVisibility(View.VISIBLE);
		ll_no_internet.setVisibility(View.GONE);
	}

	/**
	 * msg is parsed as HTML; a null or empty msg keeps whatever text the panel already shows, such
	 * as the layout default or an earlier message.
	 */
	public void showNoData(String msg) {
		ll_no_data.setVisibility(View.VISIBLE);
		ll_no_internet.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(msg))
			tv_nodata_text.setText(Html.fromHtml(msg));
	}
}
