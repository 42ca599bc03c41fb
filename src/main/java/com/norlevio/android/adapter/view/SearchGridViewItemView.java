/*
 * Renders a search grid cell from a Classify record. The constructor inflates search_grid_item
 * into this view and caches its views. setData then sets one of two badge backgrounds, the name,
 * the price with a yuan sign, and the loaded image.
 */
package com.norlevio.android.adapter.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.entitiy.Classify;
import com.norlevio.android.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SearchGridViewItemView extends LinearLayout {
	private TextView tv_name;
	private TextView tv_price;
	private ImageView img;
	private ImageView img_buy;
	private Context mContext;

	public SearchGridViewItemView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	private void initView() {
		View view = View.inflate(mContext, R.layout.search_grid_item, this);
		img_buy = (ImageView) view.findViewById(R.id.img_buy);
		img = (ImageView) view.findViewById(R.id.img);
		tv_price = (TextView) view.findViewById(R.id.tv_price);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
	}

	public void setData(Classify data) {
		// Only an isBuy of "0" gets mai_bg, and any other value, including an empty one, gets
		// shou_bg. A null isBuy throws NullPointerException.
		if (data.getIsBuy().equals("0")) {
			img_buy.setBackgroundResource(R.drawable.mai_bg);
		} else {
			img_buy.setBackgroundResource(R.drawable.shou_bg);
		}
		tv_name.setText(data.getGoods_name());
		tv_price.setText("￥"+data.getUnit_price());
		ImageLoader.getInstance().displayImage(data.getImage_icon_url(),img,CommonUtil.getDisplayImageOptions(R.drawable.default_gv));
	}

}
