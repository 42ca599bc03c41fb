/*
 * Feeds a list view with search suggestion rows, each showing a keyword and its approximate result
 * count, and reuses a row view when one is offered.
 */
package com.norlevio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.entitiy.SearchListWord;

import java.util.List;

/**
 * The search suggestions: each word with the number of goods it finds.
 */
public class SearchWordsAdapter extends BaseAdapter {

	private final Context context;
	private List<SearchListWord> data;

	public SearchWordsAdapter(List<SearchListWord> data, Context context) {
		this.data = data;
		this.context = context;
	}

	/**
	 * Replaces the list and redraws; the given list is kept as it is, not copied.
	 */
	public void refresh(List<SearchListWord> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows no rows instead of failing.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is offered; a reused view is then
			// overwritten with this position's text.
			convertView = View.inflate(context, R.layout.layout_search_words_item, null);
		}
		((TextView) convertView.findViewById(R.id.tv_word)).setText(data.get(position).getKeyword());
		((TextView) convertView.findViewById(R.id.tv_sum)).setText("约" + data.get(position).getResultsum() + "条");
		return convertView;
	}
}
