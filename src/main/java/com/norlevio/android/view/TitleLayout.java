/*
 * Title bar with a left back area, a centre title and a right area that shows either an image or a
 * text label. Taps on either side go through one shared listener to
 * TitleLayoutCallback.onButtonClick with the id constant stored for that side, so callers pick the
 * right id with setBtnRight and register a callback with setCallback. The left side always reports
 * BTN_ID_BACK, since btnLeftId is only assigned at its declaration.
 */
package com.norlevio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlevio.android.R;

public class TitleLayout extends RelativeLayout {

	public static final int BTN_ID_BACK = 0x00;
	public static final int BTN_ID_SHARE = 0x01;

	public static final int BTN_ID_COLLECTION = 0x02;
	public static final int BTN_ID_ENSURE = 0x03;
	public static final int BTN_ID_NONE = -1;
	private int btnLeftId = BTN_ID_BACK;
	/**
	 * The right side reports BTN_ID_NONE until setBtnRight stores another id.
	 */
	private int btnRightId = BTN_ID_NONE;

	private ImageView img_right;
	private LinearLayout ll_right = null;
	private LinearLayout btn_left = null;
	private TextView tv_title = null;

	private OnClickListener mClickListener = null;

	private TitleLayoutCallback mCallback = null;
	private TextView tv_shoucang = null;

	public void setCallback(TitleLayoutCallback callback) {
		mCallback = callback;
	}

	public void setRightImageResource(int resId) {
		img_right.setImageResource(resId);
	}

	/**
	 * Replaces the shared listener on the right area, so right taps then no longer reach
	 * mCallback.
	 */
	public void setRightLayoutClickListener(OnClickListener listener) {
		ll_right.setOnClickListener(listener);
	}

	public interface TitleLayoutCallback {
		/**
		 * 
		 * @param id
		 *            left, right
		 */
		void onButtonClick(int id, View v);
	}

	public TitleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public TitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TitleLayout(Context context) {
		super(context);
		init(context);
	}

	/**
	 * All three constructors end here; the layout is inflated into this view, so each lookup finds
	 * its own children.
	 */
	private void init(Context context) {
		View layout = LayoutInflater.from(context).inflate(
				R.layout.layout_common_title, this);
		ll_right = (LinearLayout) layout.findViewById(R.id.ll_right);
		tv_shoucang = (TextView) layout.findViewById(R.id.tv_shoucang);
		btn_left = (LinearLayout) layout
				.findViewById(R.id.common_title_back_img);
		img_right = (ImageView) layout.findViewById(R.id.img_right);
		tv_title = (TextView) layout.findViewById(R.id.common_title_txt);
		mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.common_title_back_img:
					// With no callback set, taps on either side do nothing.
					if (mCallback != null) {
						mCallback.onButtonClick(btnLeftId, v);
					}
					break;
				case R.id.ll_right:
					if (mCallback != null) {
						mCallback.onButtonClick(btnRightId, v);
					}
					break;
				default:
					break;
				}
			}

		};
		ll_right.setOnClickListener(mClickListener);
		btn_left.setOnClickListener(mClickListener);
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	public void setBtnLeft(int id) {
		// Only BTN_ID_NONE has an effect; INVISIBLE hides the back area but keeps its space in the
		// layout.
		if (id == BTN_ID_NONE) {
			btn_left.setVisibility(View.INVISIBLE);
		}
	}

	public void setBtnRight(int id) {
		btnRightId = id;

		// The stored id is what later right taps report; the cases only choose which child shows.
		// BTN_ID_BACK changes no visibility, and BTN_ID_ENSURE is the BTN_ID_COLLECTION label with
		// its text set.
		switch (id) {
		case BTN_ID_BACK:

			break;
		case BTN_ID_NONE:
			ll_right.setVisibility(View.INVISIBLE);
			break;
		case BTN_ID_SHARE:
			ll_right.setVisibility(View.VISIBLE);
			img_right.setVisibility(View.VISIBLE);
			tv_shoucang.setVisibility(View.GONE);
			break;
		case BTN_ID_COLLECTION:
			ll_right.setVisibility(View.VISIBLE);
			img_right.setVisibility(View.GONE);
			tv_shoucang.setVisibility(View.VISIBLE);
			break;
		case BTN_ID_ENSURE:
			ll_right.setVisibility(View.VISIBLE);
			img_right.setVisibility(View.GONE);
			tv_shoucang.setVisibility(View.VISIBLE);
			tv_shoucang.setText("确定");
			break;
		}
	}
}
