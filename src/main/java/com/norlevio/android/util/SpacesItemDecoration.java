/*
 * Adds spacing around RecyclerView items that come after a leading run of headCount items, laid
 * out as two columns. Each spaced item gets full space at the top and full space on its outer
 * side. Its inner side gets half space, so two neighbouring items together leave one full space
 * between them.
 */
package com.norlevio.android.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
	private int space;
	private int headCount;

	public SpacesItemDecoration(int space,int headCount) {
		this.space = space;
		this.headCount=headCount;
	}

	public void setSpace(int space) {
		this.space = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {

		int index = parent.getChildPosition(view);
		// The test is strictly greater, so the item at position headCount gets no offsets either;
		// with headCount 1, positions 0 and 1 are left unspaced.
		if(index>headCount){
		outRect.left = space;
		outRect.top = space;
		outRect.right = space;
			// The parity rule flips with headCount so columns stay aligned after the header; with
			// headCount 2, index 3 gets a halved left and index 4 a halved right.
			if (headCount%2==0?index%2!=0:index%2==0) {
				outRect.left = space/2;
			}else {
				outRect.right = space/2;
			}
		}
	}

}
