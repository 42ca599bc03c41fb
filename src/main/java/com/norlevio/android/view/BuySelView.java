/*
 * Home-page block with a title, a "more" link and four item slots that show buy or sell entries
 * from one of four categories picked by a radio group. setData stores the BuyAndSelling payload
 * and fills the slots from the category currently selected. Checking another radio button refills
 * the slots from the stored payload and records the choice in ListId, so later setData calls keep
 * it.
 */
package com.norlevio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.adapter.view.HomeGridViewItem;
import com.norlevio.android.entitiy.BuyAndSelling;
import com.norlevio.android.entitiy.BuySellContent;

import java.util.List;

public class BuySelView extends LinearLayout {

	private View rootView;// 根view
	private TextView tv_title,tv_more; // 标题头 藏品 名称
	private RadioGroup rg_buy_sel;
	private Context context;
	/**
	 * Fixed at four slots by init; setViewData never fills more than that.
	 */
	private HomeGridViewItem[] items;// 四个子项 view
	private BuyAndSelling mData;
	//默认为推荐列表
	private int ListId=0;
	/**
	 * Passed unchanged to every slot's setData; it stays null until setData runs.
	 */
	private String isBuy;//是否为买列表
	
	public TextView getTv_title() {
		return tv_title;
	}
	
	public TextView getTv_more() {
		return tv_more;
	}

	public BuySelView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		rootView = View.inflate(context, R.layout.home_buy_sel_selection, this);
		tv_title = (TextView) rootView.findViewById(R.id.tv_title);
		rg_buy_sel = (RadioGroup) rootView.findViewById(R.id.rg_buy_sel);
		tv_more = (TextView) rootView.findViewById(R.id.tv_more);
		items = new HomeGridViewItem[4];
		items[0] = (HomeGridViewItem) rootView.findViewById(R.id.item_1);
		items[1] = (HomeGridViewItem) rootView.findViewById(R.id.item_2);
		items[2] = (HomeGridViewItem) rootView.findViewById(R.id.item_3);
		items[3] = (HomeGridViewItem) rootView.findViewById(R.id.item_4);
		rg_buy_sel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A selection made before any setData only records ListId; the slots fill on the
				// next setData.
				switch (checkedId) {
				case R.id.rb_recommend:
					if (mData != null) {
						setViewData(mData.getRecommend());
					}
					ListId=0;
					break;
				case R.id.rb_stamp:
					if (mData != null) {
						setViewData(mData.getStamp());
					}
					ListId=1;
					break;
				case R.id.rb_coin:
					if (mData != null) {
						setViewData(mData.getMoney());
					}
					ListId=2;
					break;
				case R.id.rb_miscellaneous:
					if (mData != null) {
						setViewData(mData.getOther());
					}
					ListId=3;
					break;
				}
			}
		});
	}

	/**
	 * 设置 子view的显示数据
	 * 
	 * @param sell
	 */
	private void setViewData(List<BuySellContent> sell) {
		// Fills at most four slots. Slots past the end of a shorter list are hidden. sell must be
		// non-null.
		for (int i = 0; i < sell.size() && i < items.length; i++) {
			items[i].setVisibility(View.VISIBLE);
			items[i].setData(sell.get(i),isBuy);
		}
		// With two entries, slots 0–1 show data and slots 2–3 go invisible while still keeping
		// their space in the layout.
		for (int i = sell.size(); i < items.length; i++) {
			items[i].setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * 设置数据
	 * @param mData
	 */
	public void setData(BuyAndSelling mData,String isBuy) {
		// A null payload is stored but leaves the slots showing whatever they already had.
		this.mData=mData;
		this.isBuy=isBuy;
		if(mData!=null){
			switch (ListId) {
			case 0:
				setViewData(mData.getRecommend());
				break;
			case 1:
				setViewData(mData.getStamp());
				break;
			case 2:
				setViewData(mData.getMoney());
				break;
			case 3:
				setViewData(mData.getOther());
				break;

			default:
				break;
			}
		}
	}

}
