/*
 * Stand-in for the PLA multi-column list library. A ListView whose adapter's items are laid out
 * in columns: each row of the list holds the next COLUMNS items side by side. Header views stay
 * full width above them.
 */
package com.huewu.pla.lib;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class MultiColumnListView extends ListView {

	private static final int COLUMNS = 2;

	public MultiColumnListView(Context context) {
		super(context);
	}

	public MultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MultiColumnListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new Columns(adapter));
	}

	/** Groups the items of the app's adapter into rows of COLUMNS cells. */
	private static class Columns extends BaseAdapter {

		private final ListAdapter items;

		Columns(ListAdapter items) {
			this.items = items;
			items.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			return (items.getCount() + COLUMNS - 1) / COLUMNS;
		}

		@Override
		public Object getItem(int row) {
			return null;
		}

		@Override
		public long getItemId(int row) {
			return row;
		}

		@Override
		public View getView(int row, View convertView, ViewGroup parent) {
			LinearLayout line = new LinearLayout(parent.getContext());
			line.setOrientation(LinearLayout.HORIZONTAL);
			for (int c = 0; c < COLUMNS; c++) {
				int position = row * COLUMNS + c;
				View cell = position < items.getCount() ? items.getView(position, null, line) : new View(parent.getContext());
				line.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
			return line;
		}
	}
}
