package com.norlevio.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.norlevio.android.Interface.IBackCallback;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.view.SearchView;

/**
 * 搜索: the search view on a screen of its own. "search_location" says where the search was
 * started, "isBuy" which side it searches ("0" sell, the default, or "1" buy).
 */
public class SearchActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsShowTitle(false);
		SearchView searchView = new SearchView(this, "", getIntent().getStringExtra("isBuy"));
		searchView.setSearch_location(getIntent().getStringExtra("search_location"));
		searchView.setCallBack(new IBackCallback() {
			@Override
			public void onback() {
				finish();
			}
		});
		setContentLayout(searchView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}
}
