/*
 * Binds a list of SalesVariety items to rows of buy_sale_adapter_item, on top of
 * DBaseRecyclerViewAdapter. Each MyViewHolder fills the text fields, picks a badge from the item's
 * is_buy flag and loads the goods image from the network. It wires the row's delete button to the
 * BuySaleListening registered through setOnBuySaleListening. Row clicks go to the holder's
 * item-click listener, carrying the data item found by subtracting the header count from the
 * holder's position.
 */
package com.norlevio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.entitiy.SalesVariety;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.view.DBaseRecyclerViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BuySaleAdapter extends DBaseRecyclerViewAdapter<SalesVariety> {

	private Context mContext = null;

	/**
	 * Receives delete taps; it has to be set through setOnBuySaleListening before a delete button
	 * is tapped, because the button handler calls it directly.
	 */
	BuySaleListening mBuySaleListening = null;

	public BuySaleAdapter(List<SalesVariety> mDatas, Context mContext) {
		super(mDatas, mContext);
		this.mContext = mContext;
	}

	@Override
	protected DBaseRecyclerViewHolder onCreateItemViewHolder(ViewGroup parent,
			int viewType) {
		return new MyViewHolder(parent, R.layout.buy_sale_adapter_item, this);
	}

	public class MyViewHolder extends DBaseRecyclerViewHolder<SalesVariety> implements View.OnClickListener {

		/**
		 * Field initializers run after the superclass constructor returns, so itemView is already
		 * set when these lookups run.
		 */
		private TextView tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
		private TextView tv_unit_price = (TextView) itemView.findViewById(R.id.tv_unit_price);
		private TextView tv_number = (TextView) itemView.findViewById(R.id.tv_number);
		private TextView tv_delivery = (TextView) itemView.findViewById(R.id.tv_delivery);
		private ImageView iv_category = (ImageView) itemView.findViewById(R.id.iv_category);
		private TextView tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
		private TextView tv_apperance_name = (TextView) itemView.findViewById(R.id.tv_apperance_name);
		private ImageView img_buy = (ImageView) itemView.findViewById(R.id.img_buy);

		public MyViewHolder(ViewGroup parent, int res,DBaseRecyclerViewAdapter dBaseRecyclerViewAdapter) {
			super(parent, res, dBaseRecyclerViewAdapter);
		}

		@Override
		public void onClick(View v) {
			// Adapter positions include header rows, so the header count is subtracted to index
			// mDatas: with one header, position 3 maps to mDatas.get(2). With no item-click
			// listener set, the click does nothing.
			if (this.getOnClickItemListener() != null)
				this.getOnClickItemListener().onClick(
						v,
						mDatas.get(this.getPosition()
								- BuySaleAdapter.this.getHeaderViewsCount()));
		}

		@Override
		public void setData(final SalesVariety data, final int position) {
			tv_goods_name.setText(data.getGoods_name());
			tv_unit_price.setText(data.getGoods_price());
			tv_number.setText(data.getGoods_storage());
			tv_delivery.setText(data.getPaying_name());
			tv_apperance_name.setText(data.getApperance_name());
			// An is_buy of "0" shows mai_bg and any other value shows shou_bg; the flag is
			// compared as a string, so it must be non-null.
			if (data.getIs_buy().equals("0")) {
				img_buy.setImageResource(R.drawable.mai_bg);
			} else {
				img_buy.setImageResource(R.drawable.shou_bg);
			}
			ImageLoader.getInstance().displayImage(data.getGoods_image(), iv_category, CommonUtil.getDisplayImageOptions(R.drawable.default_lv));// 网络图片
			// A fresh listener is attached on every bind, so the captured position and item always
			// belong to the row currently shown after recycling.
			tv_delete.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							mBuySaleListening.dele(position, data.getGoods_id(),data.getJc_type_id());
						}
					});
		}
	}

	public void setOnBuySaleListening(BuySaleListening listening) {
		this.mBuySaleListening = listening;
	}

	public interface BuySaleListening {
		public void dele(int position, String goodsId, String jcTypeId);
	}
}
