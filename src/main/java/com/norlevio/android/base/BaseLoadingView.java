/*
 * Inflates layout_base_loading_view into itself, with a content container and an overlay holding a
 * spinning icon. Callers add views with setContentLayout and switch the overlay with showLoading
 * and cancelLoading, while UICommon supplies the looping rotation. onAttachedToWindow starts the
 * rotation again if the overlay is already visible when the view is attached.
 */
package com.norlevio.android.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norlevio.android.R;
import com.xfdream.applib.common.UICommon;
import com.xfdream.applib.util.NetUtil;

public class BaseLoadingView extends LinearLayout{
	
	private Context mContext;

	private View rootView;

	private Animation anim;
	private RelativeLayout rl_loading;
	private LinearLayout ll_cotainer;
	private ImageView iv_icon;
	
	public BaseLoadingView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public BaseLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public BaseLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}
	
	private void init(){
		// Built once and reused each time loading starts.
		anim =  UICommon.getRotateAnimationForLoop(mContext);
		// Inflating with this as the root attaches the layout's contents to this LinearLayout, so
		// rootView is this view.
		rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_base_loading_view, this);
		
		rl_loading = (RelativeLayout) rootView.findViewById(R.id.rl_loading);
		ll_cotainer = (LinearLayout) rootView.findViewById(R.id.ll_cotainer);
		iv_icon = (ImageView) rootView.findViewById(R.id.iv_icon);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(rl_loading.getVisibility() == View.VISIBLE){
			iv_icon.startAnimation(anim);
		}
	}
	
	protected void setContentLayout(View v) {
		ll_cotainer.addView(v);
	}
	
	/**
	 * 开启加载样式
	 */
	public void showLoading(){
		// Without a network connection the call does nothing, so the overlay keeps its current
		// state.
		if(NetUtil.isAvailable(mContext)){
			rl_loading.setVisibility(View.VISIBLE);
			iv_icon.startAnimation(anim);	
		}
	}
	
	/**
	 * 取消动画效果
	 */
	public void cancelLoading(){
		// Hides the overlay and stops the rotation.
		rl_loading.setVisibility(View.GONE);
		iv_icon.clearAnimation();
	}
}
