package com.norlevio.android.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The gaps of the buy and sale lists: none in list mode, space around the items in grid mode,
 * halved between the columns.
 */
public class BuySaleItemDecoration extends RecyclerView.ItemDecoration {

	private int space;

	public BuySaleItemDecoration(int space) {
		this.space = space;
	}

	public void setSpace(int space) {
		this.space = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(0, space, 0, 0);
		if (parent.getLayoutManager() instanceof GridLayoutManager) {
			int columns = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
			int column = parent.getChildAdapterPosition(view) % columns;
			outRect.left = column == 0 ? space : space / 2;
			outRect.right = column == columns - 1 ? space : space / 2;
		}
	}
}
