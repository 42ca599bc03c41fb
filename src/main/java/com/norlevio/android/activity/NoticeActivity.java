/*
 * Shows either the announcement list or the promotion list in one pull-to-refresh view built in
 * code, chosen by the "type" extra, where "0" means announcements. The callback given to
 * NorlevioPullToRefresh loads each page through MessageDao with the URL and entity class for that
 * type. It also renders every row with NoticeItemView, casting items to the same class.
 */
package com.norlevio.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.norlevio.android.R;
import com.norlevio.android.adapter.view.NoticeItemView;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.MessageDao;
import com.norlevio.android.entitiy.Discount;
import com.norlevio.android.entitiy.Notice;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.net.UrlUtils;
import com.norlevio.android.view.NorlevioPullToRefresh;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公告、优惠促销列表 Activity
 *
 */
public class NoticeActivity extends BaseActivity{
	
	private NorlevioPullToRefresh lv;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The list fills the parent, has no dividers and is the whole content view.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lv = new NorlevioPullToRefresh(this);
		lv.setBackgroundResource(R.color.common_bg_gray);
		lv.getListView().setDividerHeight(0);
		lv.setLayoutParams(lp);
		setContentLayout(lv);
		init();
	}
	
	private void init(){
		// The "type" extra is required; any value other than "0" means promotions.
		type = getIntent().getExtras().getString("type");
		setTitleText(type.equals("0") ? "巨藏公告" : "优惠促销");

		lv.setCallback(new NorlevioPullToRefresh.NorlevioPullToRefreshCallback() {

			@Override
			public void onLoadData(String pageSize, String pageNo,
					UIHandler<List> uiHandler) {
				// Only the page number and the user's token are sent.
				Map<String, String> map = new HashMap<String, String>();

				map.put("page", pageNo);
				
				map.put("key", UserManager.getInstance().getUser().getToken());
				MessageDao.getNoticeList(
						map,
						uiHandler,
						type.equals("0") ? UrlUtils.URL_GG_LIST : UrlUtils.URL_CX_LIST, 
						type.equals("0") ? Notice.class : Discount.class);
			}

			@SuppressWarnings("rawtypes")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id, List obj) {
			}

			@SuppressWarnings("rawtypes")
			@Override
			public View getView(int position, View convertView, ViewGroup parent,
					List data) {
				// Rows are reused, and only a missing convertView creates a new NoticeItemView.
				if(convertView == null){
					convertView = new NoticeItemView(NoticeActivity.this);
				}
				
				if(type.equals("0")){
					((NoticeItemView)convertView).setData((Notice)data.get(position));
				}else{
					((NoticeItemView)convertView).setData((Discount)data.get(position));
				}
				
				return convertView;
			}
		});
		
		// Called after setCallback, so the callback is already in place when the list loads.
		lv.refresh();
	}
}
