/*
 * Shows a static help screen: it sets the help layout and the title text, with no other behavior.
 */
package com.norlevio.android.activity;

import android.os.Bundle;

import com.norlevio.android.R;
import com.norlevio.android.base.BaseActivity;

public class HelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_help);
		setTitleText("帮助");
	}
}
