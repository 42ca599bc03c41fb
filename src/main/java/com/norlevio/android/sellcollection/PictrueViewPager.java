/*
 * ViewPager that catches IllegalArgumentException and ArrayIndexOutOfBoundsException while
 * deciding whether to intercept a touch. In that case it returns false, so the event stays with
 * the child view.
 */
package com.norlevio.android.sellcollection;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PictrueViewPager extends ViewPager { 
	

	public PictrueViewPager(Context context) {
		super(context);
	}

	public PictrueViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean b = false;
		// 忽略ViewPager拦截触摸事件时抛出的异常
		try {
			b = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException ex) {
		} catch (ArrayIndexOutOfBoundsException e) {
		}

		return b;
	}
}
