/*
 * Renders a flat list of encoded strings as three row kinds: a title row, a bottom spacer, and a
 * text row holding up to three tappable category labels. Each textList entry is split on "@". A
 * first part of "title" or "bottom" selects those row kinds; anything else is a text row whose
 * parts fill the labels from left to right. The idList entry at the same position is split the
 * same way to supply the gc_id that each label opens in ClassifyListActivity. setData swaps both
 * lists and the row count, then redraws.
 */
package com.norlevio.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.activity.ClassifyListActivity;

import java.util.ArrayList;

public class FicationAdapter extends BaseAdapter {

	private ArrayList<String> textList;
	private ArrayList<String> idList;
	private Context context;
	/**
	 * The row count is passed in separately rather than taken from the lists, so both lists must
	 * hold at least count entries.
	 */
	private int count;

	public FicationAdapter(Context context, ArrayList<String> textList,
			ArrayList<String> idList, int count) {
		this.context = context;
		this.textList = textList;
		this.idList = idList;
		this.count = count;
	}

	/**
	 * Replaces the data without copying and calls notifyDataSetChanged, so the list re-queries
	 * getCount and rebinds visible rows.
	 */
	public void setData(ArrayList<String> textList, ArrayList<String> idList,
			int count) {
		this.textList = textList;
		this.idList = idList;
		this.count = count;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return count;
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
	public int getViewTypeCount() {
		// Three matches the three values getItemViewType can return, which lets the list hand
		// getView recycled views of the same kind only.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// 0 为标题 1 为尾部 2 为文字
		String[] texts = textList.get(position).split("\\@");
		if (texts[0].equals("title")) {
			return 0;
		} else if (texts[0].equals("bottom")) {
			return 1;
		} else {
			return 2;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderTitle holder_title = null;
		ViewHolderText holder_text = null;

		// Each branch inflates its layout only when no recycled view is given, and otherwise takes
		// the holder from the tag. Bottom rows keep no holder in use, because nothing on them
		// changes per position.
		switch (getItemViewType(position)) {
		case 0:
			if (convertView == null) {
				holder_title = new ViewHolderTitle();
				convertView = View.inflate(context, R.layout.fication_title,
						null);
				holder_title.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				convertView.setTag(holder_title);
			} else {
				holder_title = (ViewHolderTitle) convertView.getTag();
			}

			break;
		case 1:
			if (convertView == null) {
				ViewHolderBottom holder_bottom = new ViewHolderBottom();
				convertView = View.inflate(context, R.layout.fication_bottom,
						null);
				holder_bottom.view_bottom = convertView
						.findViewById(R.id.view_bottom);
				convertView.setTag(holder_bottom);
			}

			break;
		case 2:
			if (convertView == null) {
				holder_text = new ViewHolderText();
				convertView = View.inflate(context, R.layout.classfy_list_item,
						null);

				holder_text.tv_lef = (TextView) convertView
						.findViewById(R.id.tv_lef);
				holder_text.tv_cen = (TextView) convertView
						.findViewById(R.id.tv_cen);
				holder_text.tv_rig = (TextView) convertView
						.findViewById(R.id.tv_rig);
				convertView.setTag(holder_text);
			} else {
				holder_text = (ViewHolderText) convertView.getTag();
			}

			break;
		default:
			break;
		}

		// The idList entry must split into at least as many parts as the text entry, or ids[i] is
		// out of range.
		String[] texts = textList.get(position).split("\\@");
		String[] ids = idList.get(position).split("\\@");
		// 设置数据
		switch (getItemViewType(position)) {
		case 0:
			// A title row displays the part after "@", so "title@Coins" shows "Coins".
			holder_title.tv_title.setText(texts[1]);
			break;
		case 2:

			// The number of parts decides how many labels show. Three or more parts fill all three
			// labels, with extra parts ignored. Two parts hide the right label, and one part hides
			// the centre and right labels. Hidden labels are set INVISIBLE, so they still take up
			// their space in the row. Example: "A@B" shows A and B and leaves the right slot
			// empty.
			if (2 < texts.length) {
				holder_text.tv_lef.setText(texts[0]);
				holder_text.tv_cen.setText(texts[1]);
				holder_text.tv_rig.setText(texts[2]);
				holder_text.tv_lef.setVisibility(View.VISIBLE);
				holder_text.tv_cen.setVisibility(View.VISIBLE);
				holder_text.tv_rig.setVisibility(View.VISIBLE);

				// Each label's listener carries the id at the same index, so the parts of the
				// idList entry must line up with the parts of the text entry.
				holder_text.tv_lef.setOnClickListener(new FicationListener(ids[0]));
				holder_text.tv_cen.setOnClickListener(new FicationListener(ids[1]));
				holder_text.tv_rig.setOnClickListener(new FicationListener(ids[2]));

			} else if (1 < texts.length) {
				holder_text.tv_lef.setText(texts[0]);
				holder_text.tv_cen.setText(texts[1]);
				holder_text.tv_lef.setVisibility(View.VISIBLE);
				holder_text.tv_cen.setVisibility(View.VISIBLE);
				holder_text.tv_rig.setVisibility(View.INVISIBLE);

				holder_text.tv_lef.setOnClickListener(new FicationListener(ids[0]));
				holder_text.tv_cen.setOnClickListener(new FicationListener(ids[1]));
			} else {
				holder_text.tv_lef.setText(texts[0]);
				holder_text.tv_lef.setVisibility(View.VISIBLE);
				holder_text.tv_cen.setVisibility(View.INVISIBLE);
				holder_text.tv_rig.setVisibility(View.INVISIBLE);

				holder_text.tv_lef.setOnClickListener(new FicationListener(ids[0]));
			}

			break;

		default:
			break;
		}

		return convertView;
	}

	class ViewHolderText {
		TextView tv_lef; // 左边第一个TextView
		TextView tv_cen; // 中间第一个TextView
		TextView tv_rig; // 右边第一个TextView
	}

	class ViewHolderTitle {
		TextView tv_title;
	}

	class ViewHolderBottom {
		View view_bottom;
	}

	/**
	 * Opens ClassifyListActivity for one gc_id with isBuy "0" and search_location "1". A new
	 * instance is created for each visible label on every bind.
	 */
	class FicationListener implements android.view.View.OnClickListener {

		private String gcId;

		public FicationListener(String gcId) {
			this.gcId = gcId;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// 是求购 或者商品 是0：求购 1：商品 2：全部
			intent.putExtra("isBuy", "0");
			// 集藏分类Id
			intent.putExtra("gc_id", gcId);
			// 是0：没从 1：分类查询 2：6栏查询 3：首页搜索条搜索,4首页活动-进入
			intent.putExtra("search_location", "1");
			intent.setClass(context, ClassifyListActivity.class);
			context.startActivity(intent);
		}
	}
}
