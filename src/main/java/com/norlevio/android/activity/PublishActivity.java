/*
 * Reads "is_buy" to pick the side, loads the goods types from the server and lists their names. A
 * tap opens PublishBuySecondActivity or PublishSellSecondActivity with "title", which is the side
 * plus the type name, and with "jc_type_id". The static instance points at the most recently
 * created screen so another screen can reach it, and onDestroy clears it only while it still
 * points at this one.
 */
package com.norlevio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norlevio.android.R;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.PublishDao;
import com.norlevio.android.entitiy.GoodsType;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The kind of goods to publish ("is_buy" "1" a buy request, else goods for sale). The chosen type
 * opens the publish form. The form closes this screen through instance once it has published.
 */
public class PublishActivity extends BaseActivity {

	/**
	 * Set in onCreate and cleared in onDestroy; null when no publish screen is alive.
	 */
	public static PublishActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		final boolean isBuy = "1".equals(getIntent().getStringExtra("is_buy"));
		final String side = isBuy ? "求购" : "出售";
		setContentLayout(R.layout.activity_publish);
		setTitleText("选择" + side + "的藏品种类");
		final ListView lv = (ListView) findViewById(R.id.lv_type);
		showLoading();
		PublishDao.getGoodstype(null, new UIHandler<List<GoodsType>>() {

			@Override
			public void onSuccess(Result<List<GoodsType>> rs) {
				cancelLoading();
				// A null list from the server is shown as an empty list, so the loop below does
				// not fail.
				final List<GoodsType> types = rs.getData() == null ? new ArrayList<GoodsType>() : rs.getData();
				List<String> names = new ArrayList<String>();
				for (GoodsType type : types) {
					names.add(type.getType_name());
				}
				lv.setAdapter(new ArrayAdapter<String>(PublishActivity.this, R.layout.layout_lv_text_item, R.id.tv, names));
				// The listener is set only once the data has arrived. types is final, so a
				// position maps to the same list the adapter shows.
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent in = new Intent(PublishActivity.this, isBuy ? PublishBuySecondActivity.class : PublishSellSecondActivity.class);
						in.putExtra("title", side + types.get(position).getType_name());
						in.putExtra("jc_type_id", types.get(position).getJc_type_id());
						startActivity(in);
					}
				});
			}

			@Override
			public void onError(Result<List<GoodsType>> rs) {
				cancelLoading();
				showToast(rs.getMsg());
			}
		});
	}

	@Override
	protected void onDestroy() {
		// A newer screen created before this one is destroyed has already replaced instance;
		// clearing it without this check would drop that newer reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
