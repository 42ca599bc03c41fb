/*
 * A list row view that inflates one item layout into itself and fills its labels and icon from
 * either a Classify or a Storegoods record. The constructor inflates the layout and caches the
 * child views once. Each setData overload then only assigns text and starts an image load, so the
 * same row can be refilled many times as the list recycles it. The overloads differ in which
 * fields they copy: the Classify version appends the paying name to the mode label and fills
 * tv_goods_pro_phase, while the Storegoods version does neither.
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

public class SearchListViewItemView extends LinearLayout {

	private Context mContext;
	private TextView tv_number;
	private TextView tv_jiaoge;
	private TextView tv_date;
	private TextView tv_jiaoge_name;
	private TextView tv_goods_name;
	private ImageView iv_category;
	private TextView tv_goods_pro_phase;
	private TextView tv_unit_price;
	private TextView tv_attention_num;
	private ImageView img_buy;

	public SearchListViewItemView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	/**
	 * Passing this as the root attaches the layout to this view, so each findViewById below
	 * searches the row's own subtree; both setData overloads rely on these fields being found
	 * here.
	 */
	private void initView() {
		View view = View.inflate(mContext, R.layout.search_list_item, this);

		tv_number = (TextView) view.findViewById(R.id.tv_number);
		tv_jiaoge = (TextView) view.findViewById(R.id.tv_jiaoge);
		tv_jiaoge_name = (TextView) view.findViewById(R.id.tv_jiaoge_name);
		tv_date = (TextView) view.findViewById(R.id.tv_date);
		iv_category = (ImageView) view.findViewById(R.id.iv_category);
		tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
		tv_goods_pro_phase = (TextView) view
				.findViewById(R.id.tv_goods_pro_phase);
		tv_unit_price = (TextView) view.findViewById(R.id.tv_unit_price);
		tv_attention_num = (TextView) view.findViewById(R.id.tv_attention_num);
		img_buy = (ImageView) view.findViewById(R.id.img_buy);
	}

	public void setData(Classify data) {
		// Only the exact string "0" selects mai_bg and the first label prefix; every other value
		// takes the else branch, and a null flag ends the call with a NullPointerException before
		// any view is set.
		if(data.getIsBuy().equals("0")){
			img_buy.setBackgroundResource(R.drawable.mai_bg);
			tv_jiaoge_name.setText("付款方式:"+data.getPaying_name());
		}else{
			img_buy.setBackgroundResource(R.drawable.shou_bg);
			tv_jiaoge_name.setText("交割方式:"+data.getPaying_name());
		}
		tv_jiaoge.setText(data.getDelivery_name());
		tv_date.setText(data.getGoods_addtime());
		tv_number.setText(data.getGoods_storage());
		tv_goods_name.setText(data.getGoods_name());
		tv_goods_pro_phase.setText(data.getGoods_pro_phase());
		tv_unit_price.setText(data.getUnit_price());
		tv_attention_num.setText("关注人数:" + data.getAttention_num());
		ImageLoader
				.getInstance()
				.displayImage(
						data.getImage_icon_url(),
						iv_category,
						CommonUtil
								.getDisplayImageOptions(R.drawable.default_lv));
	}

	/**
	 * Sets the same views as the Classify overload except tv_goods_pro_phase, and writes only the
	 * bare prefix into tv_jiaoge_name.
	 */
	public void setData(Storegoods data) {
		if(data.getIs_buy().equals("0")){
			img_buy.setBackgroundResource(R.drawable.mai_bg);
			tv_jiaoge_name.setText("付款方式:");
		}else{
			img_buy.setBackgroundResource(R.drawable.shou_bg);
			tv_jiaoge_name.setText("交割方式:");
		}
		tv_jiaoge.setText(data.getDelivery_name());
		tv_date.setText(data.getGoods_addtime());
		tv_number.setText(data.getGoods_storage());
		tv_goods_name.setText(data.getGoods_name());
		tv_unit_price.setText(data.getGoods_price());
		tv_attention_num.setText("关注人数:" + data.getAttention_num());
		// ImageLoader fetches the image asynchronously into iv_category, using display options
		// that CommonUtil builds around the default_lv drawable.
		ImageLoader.getInstance().displayImage(data.getGoods_image(),
				iv_category,
				CommonUtil.getDisplayImageOptions(R.drawable.default_lv));
	}
}
