/*
 * Feeds a home-page list whose row 0 is a header showing tv_lasttime and whose other rows show
 * Waterfall items shifted down by one position. getView chooses the header or item holder by view
 * type, creates or reuses it, and binds it. For item rows it sets left or right column margins by
 * position parity, loads the image, and fills in the text and price. It also attaches two click
 * handlers: tv_look_like opens ClassifyListActivity for the item's category, and the image opens
 * WebViewActivity with a GoodsDetail built from the item. setData replaces the list reference.
 */
package com.norlevio.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.activity.ClassifyListActivity;
import com.norlevio.android.activity.WebViewActivity;
import com.norlevio.android.entitiy.GoodsDetail;
import com.norlevio.android.entitiy.Waterfall;
import com.norlevio.android.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WaterfallAdapter extends BaseAdapter {
	private Context context;
	private List<Waterfall> waterfall;
	private boolean isFirst = true;

	public WaterfallAdapter(Context context, List<Waterfall> waterfall) {
		this.context = context;
		this.waterfall = waterfall;
	}

	@Override
	public int getViewTypeCount() {
		return 2; // 这里有几个返回几，下面根据0和1区分
	}

	@Override
	public int getItemViewType(int position) {
		// 这里的position是从0开始
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getCount() {
		// The header is always row 0, and the data rows read waterfall.get(position - 1), so
		// position 1 shows the first item.
		return waterfall.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position is returned as the id, and it counts the header row.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ViewHolderTitle titleHolder = null;
		// The list recycles views per type, so a reused convertView carries the holder class that
		// matches this type.
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case 0:
				titleHolder = new ViewHolderTitle();
				convertView = View.inflate(context, R.layout.home_left_item_top, null);
				titleHolder.tv_lasttime = (TextView) convertView.findViewById(R.id.tv_lasttime);
				titleHolder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
				// The header's container gets 10 dp on the left and top, 5 dp on the right and 0
				// dp on the bottom.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				lp.setMargins(CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 5), CommonUtil.dip2px(context, 0));
				titleHolder.ll.setLayoutParams(lp);
				convertView.setTag(titleHolder);
				break;
			case 1:
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.home_left_item, null);
				holder.iv_item = (ImageView) convertView.findViewById(R.id.iv_item);
				holder.tv_look_like = (TextView) convertView.findViewById(R.id.tv_look_like);
				holder.tv_introduction = (TextView) convertView.findViewById(R.id.tv_introduction);
				holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
				holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
				// Margins are chosen only when a row is inflated, not on every bind. Even
				// positions get 10 dp left and 5 dp right, and odd positions get 5 dp left and 10
				// dp right. So position 1 (data item 0) is laid out as the right column, and
				// position 2 as the left.
				if (position % 2 == 0) {
					RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					p.setMargins(CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 5), CommonUtil.dip2px(context, 0));
					holder.rl.setLayoutParams(p);
				} else {
					RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					p.setMargins(CommonUtil.dip2px(context, 5), CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 0));
					holder.rl.setLayoutParams(p);
				}
				convertView.setTag(holder);
				break;
			}
		} else {
			switch (type) {
			case 0:
				titleHolder = (ViewHolderTitle) convertView.getTag();
				break;
			case 1:
				holder = (ViewHolder) convertView.getTag();
				break;
			}
		}
		switch (type) {
		case 0:
			// The header always shows the fixed text "00.00", whatever the data holds.
			titleHolder.tv_lasttime.setText("00.00");
			break;
		case 1:
			// The position is reduced by one to skip the header, so position 1 reads
			// waterfall.get(0).
			ImageLoader.getInstance().displayImage(waterfall.get(position - 1).getImage_link(), holder.iv_item, CommonUtil.getDisplayImageOptions(R.drawable.default_zxcp));
			holder.tv_introduction.setText(waterfall.get(position - 1).getTitle_desc() + " " + waterfall.get(position - 1).getContent());
			// The unit price is shown as stored, with no currency sign added.
			holder.tv_money.setText(waterfall.get(position - 1).getUnit_price());
			// Both click listeners are rebuilt on each bind and capture the final position, so a
			// recycled row opens the item it currently shows.
			holder.tv_look_like.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("isBuy", waterfall.get(position - 1).getIs_buy());
					intent.putExtra("gc_id", waterfall.get(position - 1).getJc_gc_id());
					intent.setClass(context, ClassifyListActivity.class);
					context.startActivity(intent);
				}
			});
			holder.iv_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The GoodsDetail is built from the item's price, image, content, title and
					// object URL, and sent as the "good" extra. Intent.putExtra accepts such an
					// object only if it is Serializable or Parcelable.
					Waterfall w = waterfall.get(position - 1);
					GoodsDetail good = new GoodsDetail();
					good.setPrice(w.getUnit_price());
					good.setImg(w.getImage_link());
					good.setContent(w.getContent());
					good.setTitle(w.getTitle_desc());
					good.setUrl(w.getObject_url());
					Intent intent = new Intent();
					intent.putExtra("good", good);
					intent.setClass(context, WebViewActivity.class);
					context.startActivity(intent);
				}
			});
			break;
		}
		return convertView;
	}

	class ViewHolder {
		ImageView iv_item;
		TextView tv_look_like;
		TextView tv_introduction;
		TextView tv_money;
		RelativeLayout rl;
	}

	class ViewHolderTitle {
		TextView tv_lasttime;
		LinearLayout ll;
	}

	/**
	 * Replaces the data and clears isFirst. This method does not notify the list itself.
	 */
	public void setData(List<Waterfall> data) {
		// The adapter keeps the caller's list itself, so later changes to that list also show on
		// the next refresh.
		waterfall = data;
		this.isFirst = false;
	}
}
