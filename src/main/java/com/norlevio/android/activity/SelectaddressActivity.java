/*
 * Lets the user drill down a region tree fetched with MineDao.getAddress, one level per tap. Each
 * tap appends the area's name to a header TextView, appends its id to an "@"-joined path in
 * address, and swaps the list to that area's children. A tapped area without children ends the
 * walk: the header text and id path go back with RESULT_OK inside the launching intent's extras.
 * data always holds the level on screen, so a list position indexes it.
 */
package com.norlevio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.adapter.SelectaddressAdapter;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.MineDao;
import com.norlevio.android.entitiy.Area;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;

import java.util.List;

public class SelectaddressActivity extends BaseActivity {
    private ListView lv_address;
    private SelectaddressAdapter adapter;
    private List<Area> data;
    private String address;
    private TextView tv_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_selectaddress);
		initView();
		initData();
		initListener();
		
	}
	
	private void initView(){
		lv_address = (ListView) findViewById(R.id.lv_address);
		tv_title = (TextView) findViewById(R.id.tv_title);
		// The header stays hidden until the first area is picked.
		tv_title.setVisibility(View.GONE);
	}
	private void initData(){
		setTitleText("选择地址");
		// The loading indicator is cancelled in both callbacks.
		showLoading();
		MineDao.getAddress(null, new UIHandler<List<Area>>() {

			@Override
			public void onSuccess(Result<List<Area>> rs) {
				 // The adapter is created only when the first level arrives; later levels reuse it
				 // through setData.
				 data=rs.getData();
				 adapter = new SelectaddressAdapter(SelectaddressActivity.this,data);
				 lv_address.setAdapter(adapter);
				 cancelLoading();
			}

			@Override
			public void onError(Result<List<Area>> rs) {
				cancelLoading();
				showToast(rs.getMsg());
			}
		});
	}
	
	private void initListener(){
		lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,View view, int position,
					long id) {
				// Names are added with a space before each, after whatever text the header already
				// holds.
				tv_title.setText(tv_title.getText().toString()+" "+data.get(position).getArea_name());
				// 格式: 省id@市id@区id
				address = (address == null ? "" : address + "@") + data.get(position).getArea_id();
				tv_title.setVisibility(View.VISIBLE);
				// Descends one level; a null child list marks the tapped area as the last level.
				data = data.get(position).getChildren();
				if(data!=null){
					adapter.setData(data);
				}else{
					// The launching intent must carry extras, since getExtras returns null when
					// there are none and putString is then called on the result.
					Intent intent = getIntent();
		        	Bundle bundle = intent.getExtras();
		        	bundle.putString("name", tv_title.getText().toString());
		        	bundle.putString("address", address);
		        	intent.putExtras(bundle);
		        	setResult(RESULT_OK, intent);
				    finish();
				}
				
			}
		});
		
	}
}
