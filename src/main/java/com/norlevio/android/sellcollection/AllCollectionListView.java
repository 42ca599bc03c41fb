/*
 * A pull-to-refresh list of one store's goods, optionally filtered by jc_type_id, which opens
 * SellDetailActivity for a tapped item. init inflates the comment-list layout into this view,
 * registers a callback with NorlevioPullToRefresh and calls refresh at once, so loading starts
 * during construction. The callback supplies each page through CollectionDao with the handler the
 * list passes in, builds rows and handles taps.
 */
package com.norlevio.android.sellcollection;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.norlevio.android.R;
import com.norlevio.android.adapter.view.SearchListViewItemView;
import com.norlevio.android.dao.CollectionDao;
import com.norlevio.android.entitiy.GoodsDetail;
import com.norlevio.android.entitiy.Storegoods;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.view.NorlevioPullToRefresh;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllCollectionListView extends LinearLayout {

	private Context mContext;
	private View view;

	private NorlevioPullToRefresh lv;
	private String store_id;
	private String jc_type_id;

	/**
	 * This is the only constructor that sets store_id and jc_type_id; the XML constructors leave
	 * both null. Fields are assigned before init because its refresh may read them right away.
	 */
	public AllCollectionListView(Context context, String store_id,
			String jc_type_id) {
		super(context);
		mContext = context;
		this.store_id = store_id;
		this.jc_type_id = jc_type_id;
		init();
	}

	public AllCollectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public AllCollectionListView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		init();
	}

	private void init() {
		view = LayoutInflater.from(mContext).inflate(
				R.layout.layout_comment_list, this);
		lv = (NorlevioPullToRefresh) view.findViewById(R.id.jl_comment);
		lv.getListView().setDividerHeight(0);
		lv.setNodataText("暂无相关数据~");
		lv.setCallback(new NorlevioPullToRefresh.NorlevioPullToRefreshCallback() {

			@Override
			public void onLoadData(String pageSize, String pageNo,
					UIHandler<List> uiHandler) {
				Map<String, String> map = new HashMap<>();
				map.put("store_id", store_id);
				// Only pageNo goes into the request; the pageSize offered by the list is not sent.
				map.put("pagenum", pageNo);
				// A null or empty type id sends no jc_type_id filter.
				if (!TextUtils.isEmpty(jc_type_id))
					map.put("jc_type_id", jc_type_id);
				CollectionDao.getStoregoods(map, uiHandler);
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int index, long id, List obj) {
				Intent in = new Intent(mContext, SellDetailActivity.class);
				// index is shifted down by one before indexing obj, so tap position 1 opens the
				// first item.
				Storegoods data = (Storegoods) obj.get(index - 1);
				// The Storegoods fields are copied into a GoodsDetail, which travels in the Intent
				// under the key good.
				GoodsDetail good = new GoodsDetail();
				good.setIs_buy(data.getIs_buy());
				good.setGoods_id(data.getGoods_id());
				good.setPrice(data.getGoods_price());
				good.setImg(data.getGoods_image());
				good.setContent(data.getGoods_body());
				good.setTitle(data.getGoods_name());
				good.setUrl(data.getImage_link_href());
				in.putExtra("good", good);
				mContext.startActivity(in);
			}

			@Override
			public View getView(int position, View convertView,
					ViewGroup parent, List data) {
				// Rows are recycled: a new SearchListViewItemView is created only when none is
				// passed in, then filled with the Storegoods at position.
				if (convertView == null) {
					convertView = new SearchListViewItemView(mContext);
				}
				SearchListViewItemView itemView = (SearchListViewItemView) convertView;
				itemView.setData((Storegoods) data.get(position));
				return convertView;
			}
		});
		lv.refresh();
	}
}
