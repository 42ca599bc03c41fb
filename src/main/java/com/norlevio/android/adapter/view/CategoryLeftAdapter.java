/*
 * Supplies a list with fixed category labels, inflating a new row for each position and
 * highlighting the row whose index was last passed to setPosition. setPosition stores the index
 * and calls notifyDataSetChanged, so the list redraws and getView recolors the matching row with a
 * white background and orange text.
 */
package com.norlevio.android.adapter.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.util.CommonUtil;

public class CategoryLeftAdapter extends BaseAdapter {
	private String[] arr = {"邮票","钱币","杂项","字画","工艺品","瓷器","文玩","珠宝"};
	private Context context;
	private Integer selectIndex;
	private View tempview;
	public CategoryLeftAdapter(Context context){
		this.context = context;
	}
	public void setPosition(Integer position){
		this.selectIndex = position;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return arr.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so a highlight from an
		// earlier selection never carries over into another row.
		View view = View.inflate(context, R.layout.category_left_item, null);
		TextView tv_item = (TextView) view.findViewById(R.id.tv_item);
		// Row height is 7/36 of CommonUtil.getWidth, e.g. 1080 gives 1080*7/36 = 210. The cast
		// requires the adapter to be built with an Activity context.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtil.getWidth((Activity) context)*7/36);
		tv_item.setText(arr[position]);
		tv_item.setLayoutParams(lp);
		// selectIndex stays null until setPosition is called, so no row is highlighted at first.
		// The null check also prevents unboxing a null Integer.
		if(selectIndex!=null&&selectIndex==position){
			tv_item.setBackgroundColor(context.getResources().getColor(R.color.white));
			tv_item.setTextColor(context.getResources().getColor(R.color.orange));
			tempview = view;
		}
		return view;
	}
}
