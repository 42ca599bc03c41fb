/*
 * RecyclerView adapter that renders Sellfav items with the home_left_item layout through
 * MyViewHolder. Each holder binds the image, the name plus body as HTML, the price and a badge
 * chosen by is_buy. A tap on the whole row goes to the adapter's click listener with its data
 * item. A tap on tv_look_like opens ClassifyListActivity for that item's category.
 */
package com.norlevio.android.sellcollection;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.activity.ClassifyListActivity;
import com.norlevio.android.adapter.DBaseRecyclerViewAdapter;
import com.norlevio.android.entitiy.Sellfav;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.view.DBaseRecyclerViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodsDetailAdapter extends DBaseRecyclerViewAdapter<Sellfav> {
	private Context mContext;
	public GoodsDetailAdapter(List<Sellfav> mDatas, Context mContext) {
		super(mDatas, mContext);
		this.mContext=mContext;
	}
	
	@Override
	protected DBaseRecyclerViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		return new MyViewHolder(parent, R.layout.home_left_item, this);
	}
	public class MyViewHolder extends DBaseRecyclerViewHolder<Sellfav> implements View.OnClickListener{
		/**
		 * These field initialisers run after super(...) returns, so itemView is already set when
		 * the views are looked up.
		 */
		private ImageView iv_item=(ImageView)itemView.findViewById(R.id.iv_item);
		private TextView tv_look_like=(TextView)itemView.findViewById(R.id.tv_look_like);
		private TextView tv_introduction=(TextView)itemView.findViewById(R.id.tv_introduction);
		private TextView tv_money=(TextView)itemView.findViewById(R.id.tv_money);
		private RelativeLayout rl=(RelativeLayout) itemView.findViewById(R.id.rl);
		private ImageView iv_is_buy=(ImageView) itemView.findViewById(R.id.iv_is_buy);
		public MyViewHolder(ViewGroup parent, int res, DBaseRecyclerViewAdapter dBaseRecyclerViewAdapter) {
			super(parent, res, dBaseRecyclerViewAdapter);
			itemView.setOnClickListener(this);
		}
		@Override
		public void onClick(View v) {
			if (getOnClickItemListener() != null) {
				// getPosition counts header rows, so the header count is subtracted to index
				// mDatas. Example: with one header, position 3 maps to index 2.
				getOnClickItemListener().onClick(v, mDatas.get(getPosition() - getHeaderViewsCount()));
			}
		}
		@Override
		public void setData(Sellfav data, int position) {
			ImageLoader.getInstance().displayImage(data.getGoods_image(),iv_item, CommonUtil.getDisplayImageOptions(R.drawable.default_zxcp));
			// Name and body are joined without a separator and parsed as HTML, so tags in either
			// are rendered rather than shown as text.
			tv_introduction.setText(Html.fromHtml(data.getGoods_name()+data.getGoods_body()));
			tv_money.setText("￥"+data.getGoods_price());
			// is_buy equal to 1 selects shou_bg; any other value selects mai_bg.
			if(data.getIs_buy().equals("1")){
				iv_is_buy.setBackgroundResource(R.drawable.shou_bg);
			}else{
				iv_is_buy.setBackgroundResource(R.drawable.mai_bg);	
			}
			// A fresh listener is set on every bind, so a recycled row opens the category of its
			// current item, passing is_buy and jc_gc_id.
			tv_look_like.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					intent.putExtra("isBuy", data.getIs_buy());
					intent.putExtra("gc_id", data.getJc_gc_id());
					intent.setClass(mContext, ClassifyListActivity.class);
					mContext.startActivity(intent);
				}
			});
		}
	} 
	
}
