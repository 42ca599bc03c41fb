/*
 * Serves a fixed list of page fragments to a ViewPager by position.
 */
package com.norlevio.android.sellcollection;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the goods detail screen, one fragment each.
 */
public class SellDetailFragmentAdapter extends FragmentPagerAdapter {

	private final List<Fragment> pages;

	public SellDetailFragmentAdapter(FragmentManager fm, List<Fragment> pages) {
		super(fm);
		// Keeps the caller's list itself, so changes to it show only after the pager is told.
		this.pages = pages;
	}

	@Override
	public Fragment getItem(int position) {
		return pages.get(position);
	}

	@Override
	public int getCount() {
		return pages.size();
	}
}
