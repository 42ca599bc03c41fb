/*
 * Feeds a list view with one row per Area, showing its name; setData swaps in another level's
 * areas and redraws.
 */
package com.norlevio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.entitiy.Area;

import java.util.List;

/**
 * One row per region of the level being chosen.
 */
public class SelectaddressAdapter extends BaseAdapter {

	private final Context context;
	private List<Area> data;

	public SelectaddressAdapter(Context context, List<Area> data) {
		this.context = context;
		this.data = data;
	}

	/** Shows the regions of the next level down. */
	public void setData(List<Area> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Like getView, this expects a position below getCount, so it needs a non-null list.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row is inflated only when none is offered for reuse; otherwise the offered
			// view is relabelled.
			convertView = View.inflate(context, R.layout.selectaddress_item, null);
		}
		((TextView) convertView.findViewById(R.id.tv_area)).setText(data.get(position).getArea_name());
		return convertView;
	}
}
