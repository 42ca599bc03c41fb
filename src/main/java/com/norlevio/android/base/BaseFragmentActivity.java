/*
 * Hosts a stack of NorlevioBaseFragment screens in fl_container, which onCreate inflates into the
 * base activity's content area. addFragment and replaceFragment push onto fragmentStacks and
 * commit a transaction. goBack pops the top and shows the new top with a reverse slide, or
 * finishes the activity when one fragment or none is left. The back key is passed to the top
 * fragment's goback, which calls goBack here, so a fragment can ask for confirmation before
 * leaving.
 */
package com.norlevio.android.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;

import com.norlevio.android.R;

import java.util.Stack;

public class BaseFragmentActivity extends BaseActivity {
	private static final int MSG_FINISH = 0;
	private FragmentTransaction mTransaction = null;

	/**
	 * Holds the fragments pushed through addFragment and replaceFragment, with the one on show at
	 * the top; it is created in onCreate.
	 */
	protected Stack<NorlevioBaseFragment> fragmentStacks = null;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_FINISH:
				finish();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_fragment_base);
		initView();
	}

	private void initView() {
		fragmentStacks = new Stack<NorlevioBaseFragment>();
	}

	/**
	 * 添加 Fragment
	 * @param fragment
	 */
	public void addFragment(NorlevioBaseFragment fragment) {
		// Adds over the container's current content without animation; commit throws if called
		// after the state has been saved.
		mTransaction = getSupportFragmentManager().beginTransaction();
		mTransaction.add(R.id.fl_container, fragment);
		mTransaction.commit();
		fragmentStacks.add(fragment);
	}
	
	/**
	 * 替换为新的Fragment
	 * @param fragment
	 */
	public void replaceFragment(NorlevioBaseFragment fragment) {
		// commitAllowingStateLoss lets this run after the state has been saved, at the cost that
		// the change may be lost on restore.
		fragmentStacks.add(fragment);
		mTransaction = getSupportFragmentManager().beginTransaction();
		mTransaction.setCustomAnimations(R.anim.applib_push_left_in, R.anim.applib_push_left_out);
		mTransaction.replace(R.id.fl_container, fragment);
		mTransaction.commitAllowingStateLoss();
	}

	/**
	 * 返回到某个Fragment
	 * @param fragment
	 */
	private void goBackToFragment(NorlevioBaseFragment fragment) {
		mTransaction = getSupportFragmentManager().beginTransaction();
		// Reverse slide animations, so going back looks like the opposite of replaceFragment.
		mTransaction.setCustomAnimations(R.anim.applib_push_right_in, R.anim.applib_push_right_out);
		mTransaction.replace(R.id.fl_container, fragment);
		mTransaction.commitAllowingStateLoss();
	}

	@Override
	public void onBackPressed() {
		// Lets the top fragment decide, for example through goBackWithConfirm, instead of popping
		// here.
		if (fragmentStacks.size()>0) {
			fragmentStacks.peek().goback();
		} else {
			finish();
		}
	}

	/**
	 * 退回到上一个界面
	 */
	public void goBack() {
		// Example: with the stack [A, B], goBack pops B and puts A back in the container; with [A]
		// it finishes the activity instead.
		if (fragmentStacks.size() > 1) {
			fragmentStacks.pop();
			goBackToFragment(fragmentStacks.peek());
		}else if(hideKeyBoard()){
			mHandler.sendEmptyMessageDelayed(MSG_FINISH, 100);
		} else {
			finish();
		}
	}

	private boolean hideKeyBoard(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// isActive is taken as meaning the soft keyboard is open.
		boolean isOpen = imm.isActive();
		if(isOpen){
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return isOpen;
	}
}
