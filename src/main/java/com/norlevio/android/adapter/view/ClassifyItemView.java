/*
 * Builds a goods list row by inflating search_list_item into itself and caching its image and text
 * views once, at construction. Either setData overload then fills those same views, one from a
 * Classify record and one from a Storegoods record. Each overload also asks the shared ImageLoader
 * to load the icon with the default image options.
 */
package com.norlevio.android.adapter.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.entitiy.Classify;
import com.norlevio.android.entitiy.Storegoods;
import com.norlevio.android.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ClassifyItemView extends LinearLayout {
	private TextView tv_goods_name;
	private TextView tv_goods_pro_phase;
	private TextView tv_unit_price;
	private TextView tv_attention_num;
	private ImageView iv_category;
	private Context mContext;

	public ClassifyItemView(Context context) {
		super(context);
		mContext = context;
		
		initView();
	}

	private void initView() {
		// Passing this as the root attaches the inflated layout to this LinearLayout. The returned
		// view is therefore this container, and the lookups below search inside it.
		View view = View.inflate(mContext, R.layout.search_list_item, this);
		iv_category = (ImageView) view.findViewById(R.id.iv_category);
		tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
		tv_goods_pro_phase= (TextView) view.findViewById(R.id.tv_goods_pro_phase);
		tv_unit_price= (TextView) view.findViewById(R.id.tv_unit_price);
		tv_attention_num= (TextView) view.findViewById(R.id.tv_attention_num);
	}

	public void setData(Classify data) {
		tv_goods_name.setText(data.getGoods_name());
		tv_goods_pro_phase.setText(data.getGoods_pro_phase());
		tv_unit_price.setText(data.getUnit_price());
		// The attention count is wrapped in fixed label text placed before and after the number.
		tv_attention_num.setText("关注人数"+data.getAttention_num()+"人");
		ImageLoader.getInstance().displayImage(data.getImage_icon_url(),iv_category , CommonUtil.getDefaultImageOptions());
	}
	public void setData(Storegoods data) {
		tv_goods_name.setText(data.getGoods_name());
		// The Storegoods overload puts storage into the field that the Classify overload uses for
		// phase, and goods price into the unit price field.
		tv_goods_pro_phase.setText(data.getGoods_storage());
		tv_unit_price.setText(data.getGoods_price());
		tv_attention_num.setText("关注人数"+data.getAttention_num()+"人");
		ImageLoader.getInstance().displayImage(data.getGoods_image(),iv_category , CommonUtil.getDefaultImageOptions());
	}
	
	

}
