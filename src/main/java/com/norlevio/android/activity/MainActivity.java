package com.norlevio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.easemob.chat.EMChatManager;
import com.norlevio.android.R;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.fragment.ClassifyFragment;
import com.norlevio.android.fragment.HomeFragment;
import com.norlevio.android.fragment.MineFragment;
import com.norlevio.android.fragment.SelectedFragment;
import com.norlevio.android.util.MyConnectionListener;

/**
 * The app's main screen: four tabs (home, categories, cart, mine) and the publish button. It shows
 * the tab in BACK_INDEX each time it comes to the front, which other screens set to send the user
 * to a tab.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	/** The tab to show: 0 home, 1 categories, 2 cart, 3 mine. */
	public static int BACK_INDEX = 0;

	private static final int[] TABS = { R.id.rb_home, R.id.rb_classify, R.id.rb_selected, R.id.rb_mine };

	private HomeFragment homeFragment;
	private ClassifyFragment classifyFragment;
	private SelectedFragment selectedFragment;
	private Fragment[] fragments;
	private int current = -1;
	private MyConnectionListener connectionListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsShowTitle(false);
		setContentLayout(R.layout.activity_main);
		homeFragment = new HomeFragment();
		classifyFragment = new ClassifyFragment();
		selectedFragment = new SelectedFragment();
		fragments = new Fragment[] { homeFragment, classifyFragment, selectedFragment, new MineFragment() };
		for (int i = 0; i < TABS.length; i++) {
			findViewById(TABS[i]).setTag(i);
			findViewById(TABS[i]).setOnClickListener(this);
		}
		findViewById(R.id.tv_publish).setOnClickListener(this);
		connectionListener = new MyConnectionListener(this);
		EMChatManager.getInstance().addConnectionListener(connectionListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showTab(BACK_INDEX);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_publish) {
			startActivity(new Intent(this, PlueActivity.class));
		} else {
			showTab((Integer) v.getTag());
		}
	}

	/**
	 * Shows tab index, adding its page the first time, and keeps it in BACK_INDEX. A page shown
	 * again reloads what it could not load before.
	 */
	private void showTab(int index) {
		BACK_INDEX = index;
		((RadioButton) findViewById(TABS[index])).setChecked(true);
		boolean shownBefore = fragments[index].isAdded();
		if (index != current) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			for (int i = 0; i < fragments.length; i++) {
				if (i == index && !fragments[i].isAdded()) {
					ft.add(R.id.fl_tab_content, fragments[i]);
				} else if (i == index) {
					ft.show(fragments[i]);
				} else if (fragments[i].isAdded()) {
					ft.hide(fragments[i]);
				}
			}
			ft.commitNow();
			current = index;
		}
		if (index == 0) {
			homeFragment.refreshUnReadNum();
		}
		if (shownBefore && index == 0) {
			homeFragment.refreshData();
		} else if (shownBefore && index == 1) {
			classifyFragment.loadData();
		} else if (shownBefore && index == 2) {
			SelectedFragment.reload();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (current == 2 && selectedFragment.selectedKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
		super.onDestroy();
	}
}
