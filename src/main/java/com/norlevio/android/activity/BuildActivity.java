/*
 * Edits or creates a delivery address made of contact name, phone, region and detail. With flag
 * "0" and an id, it first fetches that address from MineDao and fills the form, keeping its area,
 * city and province ids. Tapping the region opens SelectaddressActivity, whose result replaces the
 * shown region and all three ids. Saving sends the form, the flag and the ids to
 * MineDao.setReceiptAddress and closes the screen on success.
 */
package com.norlevio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.MineDao;
import com.norlevio.android.entitiy.EditAddress;
import com.norlevio.android.entitiy.JcRequesData;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;

import java.util.HashMap;
import java.util.Map;

public class BuildActivity extends BaseActivity implements View.OnClickListener {
	
	private EditAddress.Address res=null;
	private EditText et_consignee;
	private EditText et_phone;
	private EditText et_address_detail;
	private TextView tv_address;
	private Button btn_preservation;
	/**
	 * Address id from the intent; when it is present, it is also sent as address_id on save.
	 */
	private String id;
	private String flag;
	private String address;
	/**
	 * Region ids sent on save. They are set by the loaded address or by the region picker,
	 * whichever happened last, and stay null until either occurs.
	 */
	private String area_id;
	private String city_id;
	private String province_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_build);
		initView(); // 初始化各种控件
		initData(); // 初始化各种数据
		initListener(); // 给控件添加监听事件
	}

	private void initView() {
		// 初始化各种控件
		et_consignee=(EditText) findViewById(R.id.et_consignee);
		et_phone=(EditText) findViewById(R.id.et_phone);
		et_address_detail=(EditText) findViewById(R.id.et_address_detail);
		tv_address=(TextView) findViewById(R.id.tv_address);
		btn_preservation=(Button) findViewById(R.id.btn_preservation);
		
	}

	private void initData() {
		// 设置界面标题
		setTitleText("新建地址");
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		flag = intent.getStringExtra("flag");
		// With no id the screen creates a new address (flag "1"); flag "0" with an id loads
		// that address first, when online.
		if (TextUtils.isEmpty(id))flag = "1";
		// When offline, the form stays empty even in edit mode, but saving still sends the
		// intent's flag and id.
		if(isNetworkAvailable()){
			if (flag.equals("0")) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("key", UserManager.getInstance().getUser().getToken());
				map.put("address_id", id);
				showLoading();
				MineDao.getEditReceiptAddress(map,
						new UIHandler<EditAddress>() {
							@Override
							public void onSuccess(Result<EditAddress> rs) {
								cancelLoading();
								// The shown region text and its three ids come from the same
								// record, so they stay consistent until the picker changes all of
								// them.
								res = rs.getData().getRes();
								et_consignee.setText(res.getTrue_name());
								et_phone.setText(res.getMob_phone());
								et_address_detail.setText(res.getArea_info());
								tv_address.setText(res.getAddress());
								area_id=res.getArea_id();
								city_id=res.getCity_id();
								province_id=res.getProvince_id();
							}

							@Override
							public void onError(Result<EditAddress> rs) {
								cancelLoading();
								showToast(rs.getMsg());
							}
						});
			}
		}
	}

	private void initListener() {
		// 给控件添加各种监听事件
		tv_address.setOnClickListener(this);
		btn_preservation.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_preservation:
			Map<String, String> map = new HashMap<String, String>();
			map.put("key", UserManager.getInstance().getUser().getToken());
			// Fields are sent untrimmed. A failure shows the server message and keeps the form
			// open.
			map.put("flag", flag);
			map.put("true_name", et_consignee.getText().toString());
			map.put("mob_phone", et_phone.getText().toString());
			map.put("area_info", et_address_detail.getText().toString());
			map.put("address", tv_address.getText().toString());
			map.put("area_id", area_id);
			map.put("city_id", city_id);
			map.put("province_id", province_id);
			// Only an existing address includes address_id; a new address is sent without it.
			if(!TextUtils.isEmpty(id))map.put("address_id", id);
			MineDao.setReceiptAddress(map, new UIHandler<JcRequesData>() {
				@Override
				public void onSuccess(
						Result<JcRequesData> rs) {
					finish();
					}
				@Override
				public void onError(Result<JcRequesData> rs) {
					showToast(rs.getMsg());
				}
			});
			break;
		case R.id.tv_address:
			Intent intent = new Intent();		// 地址选择跳转
			intent.setClass(BuildActivity.this,SelectaddressActivity.class);
			Bundle bundle = new Bundle();
			// The picker is started with an empty extras bundle and request code 0, which
			// onActivityResult matches.
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
			break;
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==0 && resultCode==RESULT_OK){
			Bundle bundle = data.getExtras();
			tv_address.setText(bundle.getString("name"));
			address=bundle.getString("address");
			// 格式: 省id@市id@区id
			String strs[] = address.split("\\@");
			area_id=strs[2];
			city_id=strs[1];
			province_id=strs[0];
		}
	}

}
