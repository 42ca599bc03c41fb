/*
 * Shows a list of strings in which the user can select up to three rows. A selected row shows
 * orange text and a check image. Selection is kept in isSelectMap, keyed by position and filled
 * with false for every item in the constructor. setCheckedForPosition toggles an entry and
 * refreshes the list, getCheckSize counts the true entries, and getView reads the map to style
 * each row. The map is filled only in the constructor, so the data list must not grow afterwards:
 * a new position would have no entry and fail to unbox.
 */
package com.norlevio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListOnlyTextAdapter extends BaseAdapter {
	/**
	 * The holder is stored in a field but used only inside the current getView call.
	 */
	private ViewHolder holder;
	private Context mContext;
	private List<String> data;
	private Map<Integer, Boolean> isSelectMap = new HashMap<Integer, Boolean>();
	private LayoutInflater lif;
	public ListOnlyTextAdapter(Context context, List<String> data) {
		this.data = data;
		this.mContext = context;
		for (int i = 0; i < data.size(); i++) {
			isSelectMap.put(i, false);
		}
		lif = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, matching the integer keys of isSelectMap.
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row gets a ViewHolder stored as its tag, and a recycled row gets its holder back
		// from the tag instead of repeating findViewById.
		if (convertView == null) {
			convertView = lif.inflate(R.layout.layout_lv_text_item, null);
			holder = new ViewHolder();
			holder.tv = (TextView) convertView.findViewById(R.id.tv);
			holder.img_selected = (ImageView) convertView.findViewById(R.id.img_selected);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// This unboxes the map value, so every position shown must have an entry.
		boolean isChecked = isSelectMap.get(position);
		if (isChecked) {
			holder.tv.setTextColor(mContext.getResources().getColor(R.color.orange_text));
			holder.img_selected.setVisibility(View.VISIBLE);
		} else {
			holder.tv.setTextColor(mContext.getResources().getColor(R.color.common_font_black));
			holder.img_selected.setVisibility(View.GONE);
		}
		holder.tv.setText(data.get(position));
		return convertView;
	}
	class ViewHolder {
		private TextView tv;
		private ImageView img_selected;
	}
	public void setCheckedForPosition(int position){
		boolean isCheck = isSelectMap.get(position);
		// Selecting a fourth row is refused with a toast, but deselecting is always allowed. For
		// example, with three rows selected, tapping one of them drops the count to two, and
		// tapping an unselected row shows the toast and changes nothing.
		if(getCheckSize()==3&&!isCheck){
			((BaseActivity)mContext).showToast("最多可选3个等级");
		}else{
			if(isCheck){
				isSelectMap.put(position, false);
			}else{
				isSelectMap.put(position, true);
			}
			notifyDataSetChanged();
		}
	}
	/**
	 * 获得选中的条目数
	 */
	public int getCheckSize(){
		int size = 0;
		// The count walks every entry on each call, so its cost grows with the list length.
		for (Integer key : isSelectMap.keySet()) {
			boolean isChecked = isSelectMap.get(key);
			if(isChecked){
				size++;
			}
		}
		return size;
	}
	public Map<Integer, Boolean> getIsSelectMap() {
		// The map returned is the adapter's own, not a copy, so a caller that changes it changes
		// the selection shown on the next refresh.
		return isSelectMap;
	}
}
