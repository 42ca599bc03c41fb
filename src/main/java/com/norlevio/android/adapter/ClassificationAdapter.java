/*
 * Lists category buttons for one of three groups of a Classification, chosen by the number given
 * to the constructor: 0 for the stamp entries, 1 for money, 2 for sundry. getCount and getView
 * switch on that same number, and each button's click opens ClassifyListActivity with the tapped
 * entry's gc_id. Any other number gives a count of zero, so no rows are shown.
 */
package com.norlevio.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.norlevio.android.R;
import com.norlevio.android.activity.ClassifyListActivity;
import com.norlevio.android.entitiy.Classification;

public class ClassificationAdapter extends BaseAdapter {

	/**
	 * Fixed at construction; it decides which group backs every count, label and click of this
	 * adapter.
	 */
	private int number;
	private Classification data;
	private Context context;
	private String gcId;

	public ClassificationAdapter(int number, Context context, Classification data) {
		super();
		this.number = number;
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		int count = 0;;
		switch (number) {
		case 0:
			count = data.getStamp().size();
			break;
		case 1:
			count = data.getMoney().size();
			break;
		case 2:
			count = data.getSundry().size();
			break;
		default:
			break;
		}

		return count;
	}

	/**
	 * Placeholders: rows are only reached by position inside getView, never through getItem or
	 * getItemId.
	 */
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
		ViewHolder holder = null;
		// A recycled row brings its ViewHolder in the tag, so the button lookup happens only once
		// per inflated view.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.classification_pager_item, null);
			holder.btn_classification = (Button) convertView.findViewById(R.id.btn_classification);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		switch (number) {
		case 0:
			holder.btn_classification.setText(data.getStamp().get(position).getTitle());
			break;
		case 1:
			holder.btn_classification.setText(data.getMoney().get(position).getTitle());
			break;
		case 2:
			holder.btn_classification.setText(data.getSundry().get(position).getTitle());
			break;
		default:
			break;
		}

		//设置监听
		holder.btn_classification.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The gc_id is looked up when the button is tapped, from the position captured at
				// bind time, and passes through the shared gcId field into the intent.
				switch (number) {
				case 0:
					gcId = data.getStamp().get(position).getGc_id();
					break;
				case 1:
					gcId = data.getMoney().get(position).getGc_id();
					break;
				case 2:
					gcId = data.getSundry().get(position).getGc_id();
					break;
				default:
					break;
				}
				Intent intent = new Intent();
				// 是求购 或者商品 是0：求购 1：商品 2：全部
				intent.putExtra("isBuy","0");
				// 集藏分类Id
				intent.putExtra("gc_id", gcId);
				// 是0：没从 1：分类查询 2：6栏查询 3：首页搜索条搜索,4首页活动-进入
				intent.putExtra("search_location", "2");
				intent.setClass(context, ClassifyListActivity.class);
				context.startActivity(intent);
			} 

		});
		return convertView; 
	}

	static class ViewHolder{
		Button btn_classification;
	}
}
