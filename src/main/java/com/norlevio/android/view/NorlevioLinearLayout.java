/*
 * A LinearLayout that, while enabled, hides the soft keyboard on every touch event that reaches
 * it, before children see the event.
 */
package com.norlevio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/**
 * 自定义Linear
 *
 */
public class NorlevioLinearLayout extends LinearLayout {

	private Context mContext = null;

	private boolean isAutoHideEnabled = true;
	
	public NorlevioLinearLayout(Context context) {
		super(context);
		init(context);
	}

	public NorlevioLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.mContext = context;
	}

	public void setAutoHideKeyboardEnabled(boolean isEnabled){
		this.isAutoHideEnabled = isEnabled;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Runs for every touch event, including touches on child input fields, and the event is
		// still dispatched afterwards.
		if(isAutoHideEnabled){
			InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);  
			imm.hideSoftInputFromWindow(this.getWindowToken(), 0);//强制隐藏键盘    
		}
	  return super.dispatchTouchEvent(ev);
	}

}
