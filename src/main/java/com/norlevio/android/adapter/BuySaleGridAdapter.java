/*
 * Grid counterpart of the buy/sale list adapter: it binds SalesVariety items to
 * buy_sale_grid_adapter_item cells. Each cell shows name, price, storage, paying name, appearance
 * name and a network image. A badge is chosen by is_buy, and the delete button reports position,
 * goods id and jc type id to the BuySaleGridListening set through setOnBuySaleGridListening. Cell
 * clicks resolve the data item by removing header rows from the holder's position before calling
 * the item-click listener.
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

public class BuySaleGridAdapter extends DBaseRecyclerViewAdapter<SalesVariety> {

	/**
	 * Target of delete taps; the delete handler calls it without a check, so it is expected to be
	 * registered before cells can be tapped.
	 */
	BuySaleGridListening Listening = null;
	private Context mContext = null;
	
	public BuySaleGridAdapter(List<SalesVariety> mDatas, Context mContext) {
		super(mDatas, mContext);
		this.mContext = mContext;
	}

	@Override
	protected DBaseRecyclerViewHolder onCreateItemViewHolder(ViewGroup parent,
			int viewType) {
		return new MyViewHolder(parent, R.layout.buy_sale_grid_adapter_item,	this);
	}

	public class MyViewHolder extends DBaseRecyclerViewHolder<SalesVariety>implements View.OnClickListener {

		/**
		 * These lookups run as field initializers, after the superclass constructor has set
		 * itemView from the given layout.
		 */
		private TextView tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
		private TextView tv_unit_price = (TextView) itemView.findViewById(R.id.tv_unit_price);
		private TextView tv_number = (TextView) itemView.findViewById(R.id.tv_number);
		private TextView tv_delivery = (TextView) itemView.findViewById(R.id.tv_delivery);
		private ImageView iv_category = (ImageView) itemView.findViewById(R.id.iv_category);
		private TextView tv_apperance_name = (TextView) itemView.findViewById(R.id.tv_apperance_name);
		private ImageView img_buy = (ImageView) itemView.findViewById(R.id.img_buy);
		private TextView tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
		public MyViewHolder(ViewGroup parent, int res,DBaseRecyclerViewAdapter dBaseRecyclerViewAdapter) {
			super(parent, res, dBaseRecyclerViewAdapter);
		}

		@Override
		public void onClick(View v) {
			// Header rows are counted in the holder's position, so they are subtracted before
			// indexing mDatas; for example, two headers and position 5 select mDatas.get(3).
			if (this.getOnClickItemListener() != null)
				this.getOnClickItemListener().onClick(v,
						mDatas.get(this.getPosition()
								- BuySaleGridAdapter.this.getHeaderViewsCount()));
		}

		@Override
		public void setData(final SalesVariety data, final int position) {
			tv_goods_name.setText(data.getGoods_name());
			tv_unit_price.setText(data.getGoods_price());
			tv_number.setText(data.getGoods_storage());
			tv_delivery.setText(data.getPaying_name());
			// The default_lv drawable is passed in the display options.
			ImageLoader.getInstance().displayImage(data.getGoods_image(), iv_category, CommonUtil.getDisplayImageOptions(R.drawable.default_lv));// 网络图片
			tv_apperance_name.setText(data.getApperance_name());
			// The string "0" selects mai_bg; every other is_buy value, including an empty one,
			// selects shou_bg.
			if (data.getIs_buy().equals("0")) {
				img_buy.setImageResource(R.drawable.mai_bg);
			} else {
				img_buy.setImageResource(R.drawable.shou_bg);
			}
			// Rebinding replaces the listener, so a recycled cell reports the item it now shows
			// rather than its earlier one.
			tv_delete.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					Listening.dele(position, data.getGoods_id(),data.getJc_type_id());
				}
			});
		}
	}

	public void setOnBuySaleGridListening(BuySaleGridListening listening) {
		this.Listening = listening;
	}

	public interface BuySaleGridListening {
		public void dele(int position, String goodsId, String jcTypeId);
	}
}
