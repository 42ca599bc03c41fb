/*
 * Keeps its content view across view recreations, passes toast, loading and network calls to the
 * host BaseActivity, and navigates through BaseFragmentActivity's fragment stack. A Handler drives
 * two timed behaviours: a throttled onDelayResume hook after resume, and the reset of the
 * double-tap flag that goBackWithConfirm uses. Most forwarding methods cast getActivity()
 * directly, so the fragment must be attached to an activity of the right type.
 */
package com.norlevio.android.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract class NorlevioBaseFragment extends Fragment {
	private View mLayout = null;
	/**
	 * Set by the first goBackWithConfirm tap and cleared 2.5 s later by MSG_REST_GOBACK_FLAG.
	 */
	private Boolean isCanGoback=false;

	private static final int DELAY_RESUME_TIME = 300;
	private static final int DELAY_TIME_REST_GOBACK_FLAG=2500;
	private static final int MSG_DELAY_RESUME = 1;
	private static final int MSG_REST_GOBACK_FLAG=0;
	private long lastDelayResume;
	
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REST_GOBACK_FLAG:
				isCanGoback = false;
				break;
			case MSG_DELAY_RESUME:
				onDelayResume();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 设置内容layout
	 * 
	 * @return
	 */
	protected abstract View getContentView(LayoutInflater inflater);

	/**
	 * Runs 300 ms after a resume that passes the throttle; empty by default.
	 */
	protected void onDelayResume() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getContentView runs only on the first call; later calls reuse the same view after
		// removing it from its previous parent.
		if (mLayout == null) {
			mLayout = getContentView(inflater);
		}

		if (mLayout.getParent() != null) {
			((ViewGroup) mLayout.getParent()).removeView(mLayout);
		}

		return mLayout;

	}

	/**
	 * 退出当前Fragment
	 */
	public void goback() {
		((BaseFragmentActivity) getActivity()).goBack();
	}

	/**
	 * 显示提示文字
	 * @param msg
	 */
	protected void showToast(String msg) {
		// Exceptions, including those from a missing or wrong-typed activity, are swallowed here,
		// while the listener overload lets them through.
		try {
			((BaseActivity) getActivity()).showToast(msg);
		} catch (Exception e) {
		} 
	}

	protected void showToast(String msg,DialogInterface.OnCancelListener listener) {
		((BaseActivity) getActivity()).showToast(msg,listener);
	}
	
	protected void showToast(int id, DialogInterface.OnCancelListener listener){
		showToast(getResources().getString(id),listener);
	}
	
	protected void showToast(int id){
		 showToast(getResources().getString(id));	
	}
	
	/**
	 * 显示正在加载loading
	 */
	protected void showLoading() {
		((BaseActivity) getActivity()).showLoading();
	}

	protected void showLoading(String msg) {
		((BaseActivity) getActivity()).showLoading(msg);
	}

	/**
	 * 取消加载
	 */
	protected void cancelLoading() {
		((BaseActivity) getActivity()).cancelLoading();
	}

	protected void onTitleSaveClick() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// onDelayResume runs at most once per 10 s, 300 ms after resume. lastDelayResume starts at 0,
		// so the first resume always triggers. Resumes at t, t+9 s and t+11 s trigger at t and
		// t+11 s only.
		if(System.currentTimeMillis()-lastDelayResume>10*1000){
			lastDelayResume = System.currentTimeMillis();
			mHandler.sendEmptyMessageDelayed(MSG_DELAY_RESUME, DELAY_RESUME_TIME);
		}
		
	}

	protected boolean isNetworkAvailable() {
		// Returns false when the fragment is detached instead of casting a null activity.
		return getActivity() == null?false:((BaseActivity) getActivity()).isNetworkAvailable();
	}
	
	protected boolean isNetworkAvailableNoToast() {
		return ((BaseActivity) getActivity()).isNetworkAvailableNoToast();
	}

	/**
	 * 跳转到Fragment
	 * @param fragement
	 */
	protected void replaceFragment(NorlevioBaseFragment fragement) {
		((BaseFragmentActivity) getActivity()).replaceFragment(fragement);
	}
	
	protected void goBackWithConfirm(){
		// Example: a first tap at t shows the prompt and sets the flag; a second tap before t+2.5
		// s goes back, and a later tap shows the prompt again.
		if(isCanGoback){
			((BaseFragmentActivity) getActivity()).goBack();
		}else {
			isCanGoback = true;
			// Asks the user to tap once more to exit.
			Toast.makeText(getActivity(), "再点一次确认退出", Toast.LENGTH_SHORT).show();
			mHandler.sendEmptyMessageDelayed(MSG_REST_GOBACK_FLAG, DELAY_TIME_REST_GOBACK_FLAG);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pausing within 300 ms cancels the pending callback. lastDelayResume was already updated, so
		// a resume within the next 10 s will not retry it.
		mHandler.removeMessages(MSG_DELAY_RESUME);
	}
	
	/**
	 * Goes back without the double-tap prompt.
	 */
	protected void goBackImmediately(){
		((BaseFragmentActivity) getActivity()).goBack();
	}
	
	protected BaseActivity getBaseActivity(){
		// Returns null when the fragment is detached.
		return (BaseActivity) getActivity();
		
	}
}
