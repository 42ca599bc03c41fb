/*
 * Builds its view once: a vertical layout with a TitleLayout bar above the subclass content from
 * getContentView. A title set before the view exists is kept in mTitle and applied when the bar is
 * created. The button setters and setNoTitle do nothing until onCreateView has run. Later
 * onCreateView calls detach the cached layout from its old parent and return it again, so the
 * subclass content is built only once.
 */
package com.norlevio.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norlevio.android.view.NorlevioLinearLayout;
import com.norlevio.android.view.TitleLayout;

public abstract class BaseTitleFragment extends NorlevioBaseFragment{
	private LinearLayout mLayout = null;
	private TitleLayout mTitleLayout = null;
	private String mTitle = null;

	
	protected void setTitleText(String title){
		mTitle = title;
		if(mTitleLayout != null){
			mTitleLayout.setTitle(title);
		}
	}
	
	protected void setTitleText(int id){
	}
	
	/**
	 * A back tap in the title bar goes through the same goback path as the back key.
	 */
	protected void onTitleBackClick(){
		goback();
	}
	
	protected void setTitleBtnRight(int id){
		if(mTitleLayout != null){
			mTitleLayout.setBtnRight(id);
		}
	}
	
	protected void setTitleBtnLeft(int id){
		if(mTitleLayout != null){
			mTitleLayout.setBtnLeft(id);
		}
	}
	
	protected void setNoTitle(){
		if(mTitleLayout != null){
			mTitleLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(mLayout == null){
			mLayout = new NorlevioLinearLayout(getActivity());
			mLayout.setOrientation(LinearLayout.VERTICAL);
			mTitleLayout = new TitleLayout(getActivity());
			mTitleLayout.setTitle(mTitle);
			mTitleLayout.setCallback(new TitleLayout.TitleLayoutCallback() {
				@Override
				public void onButtonClick(int btnId, View v) {
					// Only the back button is handled here.
					switch (btnId) {
					case TitleLayout.BTN_ID_BACK:
						onTitleBackClick();
						break;
					default:
						break;
					}
				}
			});
			mLayout.addView(mTitleLayout);
			// The content fills the space left under the title bar.
			mLayout.addView(getContentView(inflater),new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}else {
			// A view can have only one parent, so the cached layout is removed before the new
			// container adds it.
			if(mLayout.getParent()!=null){
				((ViewGroup)mLayout.getParent()).removeView(mLayout);
			}
		}
		return mLayout;
	}
	
}
