/*
 * Shows the user's receipt addresses in a list, or a no-data message when there are none. The list
 * is fetched in onResume rather than onCreate, so it reloads each time the screen returns to the
 * front, including after BuildActivity closes. The adapter's Click callback switches the screen to
 * the empty state. Both add controls open BuildActivity.
 */
package com.norlevio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.adapter.HarvestAdapter;
import com.norlevio.android.adapter.HarvestAdapter.HarvestListener;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.MineDao;
import com.norlevio.android.entitiy.ReceiptAddress;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HarvestActivity extends BaseActivity implements OnClickListener{

	private ListView lv_address;
	private Button btn_address;
	private ImageView image_return,image_address;
	private TextView tv_no_data;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsShowTitle(false);
		setContentLayout(R.layout.activity_harvest);
		initView();
		initListener();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Only the first page is requested, so later pages are never loaded here.
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", UserManager.getInstance().getUser().getToken());
		map.put("pagenum","1");
		showLoading();
		MineDao.getReceiptAddress(map, new UIHandler<List<ReceiptAddress>>() {

			@Override
			public void onSuccess(Result<List<ReceiptAddress>> rs) {
				cancelLoading();
				// Only a null result counts as empty; a non-null empty list still takes the
				// adapter branch and shows an empty list view.
				if(rs.getData() == null){
					tv_no_data.setVisibility(View.VISIBLE);
					lv_address.setVisibility(View.GONE);
				} else{
					// A new adapter is built on every resume, replacing the previous list
					// contents.
					HarvestAdapter adapter = new HarvestAdapter(HarvestActivity.this, rs.getData());
					tv_no_data.setVisibility(View.GONE);
					lv_address.setVisibility(View.VISIBLE);
					lv_address.setAdapter(adapter);
					adapter.setListener(new HarvestListener() {
						
						@Override
						public void Click() {
							tv_no_data.setVisibility(View.VISIBLE);
							lv_address.setVisibility(View.GONE);
						}
					});
				}
			}

			@Override
			public void onError(Result<List<ReceiptAddress>> rs) {
				cancelLoading();
				showToast(rs.getMsg());
			}
		});
	}
	
	private void initView(){
		tv_no_data = (TextView) findViewById(R.id.tv_no_data);
		btn_address = (Button) findViewById(R.id.btn_address);
		lv_address = (ListView) findViewById(R.id.lv_address);
		image_return = (ImageView) findViewById(R.id.image_return);
		image_address = (ImageView) findViewById(R.id.image_address);
	}
	
	private void initListener(){
		btn_address.setOnClickListener(this);
		image_address.setOnClickListener(this);
		image_return.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_return:
			finish();
			break;
		// Both the image and the button fall through to the same navigation.
		case R.id.image_address:
		case R.id.btn_address:
			Intent intent = new Intent(HarvestActivity.this,BuildActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
