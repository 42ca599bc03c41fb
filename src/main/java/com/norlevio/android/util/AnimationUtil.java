/*
 * Builds preset view animations: an endless spin around the view's centre, and a 300 ms vertical
 * slide by one full view height, out of place or back into place.
 */
package com.norlevio.android.util;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
	
	private static final String TAG = AnimationUtil.class.getSimpleName();

	

	/**
	 * Turns the view twice (0 to 720 degrees) around its own centre in 1200 ms at constant speed,
	 * then starts again from 0 without end, so it runs until the caller cancels it.
	 */
	public static Animation rotateAnimation() {
		Animation mRotateAnimation = new RotateAnimation(0, 720,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		mRotateAnimation.setInterpolator(new LinearInterpolator());
		mRotateAnimation.setDuration(1200);
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		mRotateAnimation.setRepeatMode(Animation.RESTART);
		return mRotateAnimation;
	}
	/**
	 * 从viewtop位置到viewbottom出
	 */
	public static TranslateAnimation moveToViewBottom() {
		// Y offsets are fractions of the view's own height, so 0.0 to 1.0 moves it down by exactly
		// its height, whatever its size.
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
		mHiddenAction.setDuration(300);
		return mHiddenAction;
	}

	/**
	 * 从view的屁股位置到view原位置
	 */
	public static TranslateAnimation moveToViewLocation() {
		// The mirror of moveToViewBottom: starts one view height below and ends at the view's
		// laid-out position.
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		mHiddenAction.setDuration(300);
		return mHiddenAction;
	}

}
