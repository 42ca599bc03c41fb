/*
 * Shows the categories for one selected tab, with an image and a title for each. Tapping a
 * category saves it to a short history and then opens ClassifyListActivity. checkedIndex picks the
 * SharedPreferenceManager key (searchStr[checkedIndex]) under which that history is stored.
 * setData swaps the list, buy flag and slot together and invalidates the view. setPreference reads
 * the stored list, removes any entry with the same gc_id, puts the new entry at the front, and
 * writes the list back.
 */
package com.norlevio.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.activity.ClassifyListActivity;
import com.norlevio.android.entitiy.ClassificationContent;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.util.SharedPreferenceManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RightAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ClassificationContent> list;
	private String isBuy;
	/**
	 * This is used as an index into SharedPreferenceManager.searchStr, so it must be within that
	 * array's range.
	 */
	private int checkedIndex;
	public RightAdapter(Context context, ArrayList<ClassificationContent> list, String isBuy, int checkedIndex) {
		this.context = context;
		this.list = list;
		this.isBuy = isBuy;
		this.checkedIndex = checkedIndex;
	}

	public void setData(ArrayList<ClassificationContent> list, String isBuy, int checkedIndex) {
		this.list = list;
		this.isBuy = isBuy;
		this.checkedIndex = checkedIndex;
		// Because all three values change together, the adapter uses notifyDataSetInvalidated,
		// which tells the list that the old data is no longer valid.
		this.notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		return list.size();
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
		ViewHolder  holder ;
		// This is the usual holder pattern: the lookups happen only when a new row is inflated,
		// and a recycled row reads its holder from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.fragment_right_item, null);
			holder.iv_right = (ImageView) convertView.findViewById(R.id.iv_right);
			holder.tv_right = (TextView) convertView.findViewById(R.id.tv_right);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// fnelei_bg is shown as the placeholder until the category image loads.
		ImageLoader.getInstance().displayImage(list.get(position).getImage_link() , holder.iv_right, CommonUtil.getDisplayImageOptions(R.drawable.fnelei_bg));
		holder.tv_right.setText(list.get(position).getTitle());
		// The click handler reads the list, isBuy and checkedIndex fields when the click happens,
		// so after setData it uses the new values at the same position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 搜索历史记录
				setPreference(checkedIndex, list.get(position),list.get(position).getGc_id());
				Intent intent = new Intent();
				intent.putExtra("isBuy", isBuy);
				intent.putExtra("gc_id", list.get(position).getGc_id());
				// The value "1" travels with the intent so the opened screen knows the tap came
				// from this category list.
				intent.putExtra("search_location", "1"); // 记录历史来源
				intent.setClass(context, ClassifyListActivity.class);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	static class ViewHolder {
		ImageView iv_right;
		TextView tv_right;
	}
	/**
	 * Keeps a per-slot history of at most 3 categories, newest first. searchStr[checkedIndex]
	 * selects which stored list is used. An entry with the same gc_id is removed before the new one
	 * is put in front.
	 */
	public void setPreference(int checkedIndex,ClassificationContent bean,String gc_id) {
		
		// Each slot keeps its own history list under its own key.
		List<ClassificationContent> searchRight = SharedPreferenceManager.getSearchRight(SharedPreferenceManager.searchStr[checkedIndex]);
		if (searchRight != null) {
			// The branch depends on how many entries are stored. With 1 or 2 entries, the new one
			// is simply put in front: stored [A,B] and a tap on C gives [C,A,B]. With 3 entries,
			// the handling below applies. A stored list that is empty, or has more than 3 entries,
			// matches no case and is left unchanged.
			switch (searchRight.size() - 1) {
			case 0:
			case 1:
				for (int i = 0; i < searchRight.size(); i++) {
					if (searchRight.get(i).getGc_id().equals(gc_id)) {
						searchRight.remove(i);
					}
				}
				searchRight.add(0, bean);
				SharedPreferenceManager.setSearchRight(searchRight,SharedPreferenceManager.searchStr[checkedIndex]);
				break;
			case 2:
				for (int i = 0; i < searchRight.size(); i++) {
					if (searchRight.get(i).getGc_id().equals(gc_id)) {
						searchRight.remove(i);
					}
				}
				// If no duplicate was removed, the list still holds three entries and the oldest
				// is dropped. For example, [A,B,C] plus D becomes [D,A,B], while [A,B,C] plus B
				// becomes [B,A,C].
				if (searchRight.size() - 1 == 2) {
					searchRight.remove(2);
					searchRight.add(0, bean);
				} else {
					searchRight.add(0, bean);
				}
				SharedPreferenceManager.setSearchRight(searchRight,SharedPreferenceManager.searchStr[checkedIndex]);
				break;
			}
		} else {
			// With no stored history yet, a new one-element list is saved.
			ArrayList<ClassificationContent> list = new ArrayList<ClassificationContent>();
			list.add(bean);
			SharedPreferenceManager.setSearchRight(list,SharedPreferenceManager.searchStr[checkedIndex]);
		}
	}
}
