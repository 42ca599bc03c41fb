package com.norlevio.android.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Once a move is more horizontal than vertical, interception is switched off until the next
 * down, up or cancel. This leaves horizontal drags to child views.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

	private float startX;
	private float startY;
	private boolean mIsVpDragger;

	public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			startX = ev.getX();
			mIsVpDragger = false;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			mIsVpDragger = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mIsVpDragger) {
				return result;
			} else {
				float endY = ev.getY();
				float endX = ev.getX();
				float distanceX = Math.abs(endX - startX);
				float distanceY = Math.abs(endY - startY);
				// Only a move more across than down locks out the refresh gesture; a first move
				// with no displacement leaves the decision to the next one.
				if (distanceX > distanceY) {
					mIsVpDragger = true;
					return result;
				}
			}
		
		}
		result = super.onInterceptTouchEvent(ev);
		return result;
	}
}
