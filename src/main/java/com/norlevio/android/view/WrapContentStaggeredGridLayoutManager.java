package com.norlevio.android.view;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * The staggered grid of the waterfall lists. A RecyclerView with wrap_content height takes the
 * height of its rows, which this layout manager measures (auto-measure, on by default).
 */
public class WrapContentStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

	public WrapContentStaggeredGridLayoutManager(int spanCount, int orientation) {
		super(spanCount, orientation);
	}
}
