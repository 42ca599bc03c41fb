/*
 * RecyclerView adapter for Waterfall items, built on DBaseRecyclerViewAdapter. Each MyViewHolder
 * inflates home_left_item, looks up its views from itemView, and binds one item in setData: image,
 * description, price and a buy-or-sell badge. A tap on the whole row is forwarded to the base
 * adapter's item listener with the matching data item. A tap on tv_look_like opens
 * ClassifyListActivity for that item's category.
 */
package com.norlevio.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.activity.ClassifyListActivity;
import com.norlevio.android.entitiy.Waterfall;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.view.DBaseRecyclerViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyAdapter extends DBaseRecyclerViewAdapter<Waterfall> {
	/**
	 * A separate copy of the context is kept so the holders can start activities.
	 */
	private Context mContext;
	public MyAdapter(List<Waterfall> mDatas, Context mContext) {
		super(mDatas, mContext);
		this.mContext = mContext;
	}
	@Override
	protected DBaseRecyclerViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		// The same layout is used for every viewType.
		return new MyViewHolder(parent, R.layout.home_left_item, this);
	}

	public class MyViewHolder extends DBaseRecyclerViewHolder<Waterfall> implements View.OnClickListener {
		/**
		 * Field initializers run after the super constructor returns, so itemView is already
		 * inflated when these lookups run.
		 */
		private ImageView iv_item = (ImageView) itemView.findViewById(R.id.iv_item);
		private TextView tv_look_like = (TextView) itemView.findViewById(R.id.tv_look_like);
		private TextView tv_introduction = (TextView) itemView.findViewById(R.id.tv_introduction);
		private TextView tv_money = (TextView) itemView.findViewById(R.id.tv_money);
		private RelativeLayout rl = (RelativeLayout) itemView.findViewById(R.id.rl);
		private ImageView iv_is_buy = (ImageView) itemView.findViewById(R.id.iv_is_buy);
		
		public MyViewHolder(ViewGroup parent, int res, DBaseRecyclerViewAdapter dBaseRecyclerViewAdapter) {
			super(parent, res, dBaseRecyclerViewAdapter);
			// The holder itself is the row's click listener, registered once when the holder is
			// created rather than on each bind.
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (getOnClickItemListener() != null) {
				// Subtracting the header count turns the adapter position into an index into
				// mDatas. For example, with one header, position 3 maps to data item 2. Nothing
				// happens unless an item listener has been set.
				getOnClickItemListener().onClick(v, mDatas.get(getPosition() - getHeaderViewsCount()));
			}
		}

		@Override
		public void setData(final Waterfall data, int position) {
			// default_zxcp is shown as the placeholder image while the item's image loads.
			ImageLoader.getInstance().displayImage(data.getImage_link(), iv_item, CommonUtil.getDisplayImageOptions(R.drawable.default_zxcp));
			// The title and content are joined with a single space.
			tv_introduction.setText(data.getTitle_desc() + " " + data.getContent());
			// The raw unit_price is shown after a yuan sign, with no number formatting.
			tv_money.setText("￥"+data.getUnit_price());
			// Only the value "1" selects shou_bg, and any other value shows mai_bg. The field must
			// not be null.
			if (data.getIs_buy().equals("1")) {// 求购
				iv_is_buy.setBackgroundResource(R.drawable.shou_bg);
			} else {
				iv_is_buy.setBackgroundResource(R.drawable.mai_bg);
			}
			// The listener is recreated on every bind so it holds the item currently bound to this
			// recycled holder.
			tv_look_like.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("isBuy", data.getIs_buy());
					intent.putExtra("gc_id", data.getJc_gc_id());
					intent.setClass(mContext, ClassifyListActivity.class);
					mContext.startActivity(intent);
				}
			});
		}
	}
	
}
