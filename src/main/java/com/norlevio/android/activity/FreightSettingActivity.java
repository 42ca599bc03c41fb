/*
 * Lets a seller choose between two freight modes and, in mode "1", pick an option for each of four
 * freight categories, then submit the choice. onCreate binds the views and asks MineDao for the
 * current setting, which setData copies into the radio group, the row labels and the four id
 * fields. Tapping a category row calls getData, which loads that category's options into a
 * FreightPopu; a pick stores its id in the matching field and its name in the row label. Confirm
 * sends the key, rgflag and every non-null id.
 */
package com.norlevio.android.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.MineDao;
import com.norlevio.android.entitiy.FreightDisplay;
import com.norlevio.android.entitiy.FreightSetting;
import com.norlevio.android.entitiy.JcRequesData;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.view.FreightPopu;
import com.norlevio.android.view.FreightPopu.PoPwListening;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreightSettingActivity extends BaseActivity implements OnClickListener{

	private RadioGroup rg_choice;
	private TextView tv_free_shipping,tv_express,tv_shunfeng,tv_remote,tv_confirm;
	private ImageView image_return;
	private LinearLayout ll_de_sf;
	private RelativeLayout rl_remote,rl_shunfeng,rl_express,rl_free_shipping;
	/**
	 * "1" shows the per-category panel and "2" hides it; it stays "1" until the server data or the
	 * radio group changes it.
	 */
	private String rgflag = "1";
	/**
	 * Chosen option ids per category; each stays null until loaded or picked, and null ones are
	 * left out of the confirm request.
	 */
	private String baoyou,baokuaidi,baoshunfeng,pianyuan,id;
	/**
	 * Null until getFreightDisplay succeeds with data.
	 */
	private FreightDisplay data = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsShowTitle(false);
		setContentLayout(R.layout.activity_freight_setting);
		// initView must come first because both later steps use the bound views; the setting
		// request returns asynchronously and fills the screen through setData.
		initView();
		initData();
		initListener();
	}
	private void initView(){

		rg_choice = (RadioGroup) findViewById(R.id.rg_choice);
		tv_free_shipping = (TextView) findViewById(R.id.tv_free_shipping);
		tv_express = (TextView) findViewById(R.id.tv_express);
		tv_shunfeng = (TextView) findViewById(R.id.tv_shunfeng);
		tv_remote = (TextView) findViewById(R.id.tv_remote);
		image_return = (ImageView) findViewById(R.id.image_return);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		ll_de_sf = (LinearLayout) findViewById(R.id.ll_de_sf);
		rl_remote = (RelativeLayout) findViewById(R.id.rl_remote);
		rl_shunfeng = (RelativeLayout) findViewById(R.id.rl_shunfeng);
		rl_express = (RelativeLayout) findViewById(R.id.rl_express);
		rl_free_shipping = (RelativeLayout) findViewById(R.id.rl_free_shipping);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	private void initData() {
		setTitleText("卖家运费设置");
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", UserManager.getInstance().getUser().getToken());
		showLoading();
		MineDao.getFreightDisplay(map, new UIHandler<FreightDisplay>() {

			@Override
			public void onSuccess(Result<FreightDisplay> rs) {
				cancelLoading();
				data = rs.getData();
				// A response without data skips setData, so the screen keeps the default mode "1"
				// and empty labels.
				if(data!= null)
					setData();
			}

			@Override
			public void onError(Result<FreightDisplay> rs) {
				cancelLoading();
				showToast(rs.getMsg());
			}
		});
	}
	
	public void setData(){
		
		// Only "2" selects the second mode; every other flag value takes the per-category branch,
		// and in mode "2" the four id fields keep whatever they held.
		if(data.getFlag().equals("2")){
			rg_choice.check(R.id.rb_shunfeng);
			ll_de_sf.setVisibility(View.GONE);
			// rgflag is set here as well as in the change listener, so it matches the checked
			// button whether or not the listener was attached when the response arrived.
			rgflag = "2";
			
		}else{
			rg_choice.check(R.id.rb_choice_mail);
			ll_de_sf.setVisibility(View.VISIBLE);
			rgflag = "1";
			tv_free_shipping.setText(data.getBaoyou_name());
			baoyou = data.getBaoyou();
			tv_express.setText(data.getBaokuaidi_name());
			baokuaidi = data.getBaokuaidi();
			tv_shunfeng.setText(data.getBaoshunfeng_name());
			baoshunfeng = data.getBaoshunfeng();
			tv_remote.setText(data.getPianyuan_name());
			pianyuan = data.getPianyuan();
		}
	}

	private void initListener() {
		rg_choice.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_choice_mail:
					ll_de_sf.setVisibility(View.VISIBLE);
					rgflag = "1";
					break;
				case R.id.rb_shunfeng:
					ll_de_sf.setVisibility(View.GONE);
					rgflag = "2";
					break;
				default:
					break;
				}
			}
		});
		
		rl_free_shipping.setOnClickListener(FreightSettingActivity.this);
		rl_express.setOnClickListener(FreightSettingActivity.this);
		rl_shunfeng.setOnClickListener(FreightSettingActivity.this);
		rl_remote.setOnClickListener(FreightSettingActivity.this);
		image_return.setOnClickListener(FreightSettingActivity.this);
		tv_confirm.setOnClickListener(FreightSettingActivity.this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_return:
			finish();
			break;
		case R.id.tv_confirm:
			Map<String, String> map = new HashMap<String, String>();
			map.put("key", UserManager.getInstance().getUser().getToken());
			// The flag is always sent; the category ids are added only in mode "1".
			map.put("flag", rgflag);
			if(rgflag == "1"){
				if(baoyou != null){
					map.put("baoyou", baoyou);
				}
				if(baokuaidi != null){
					map.put("baokuaidi", baokuaidi);
				}
				if(baoshunfeng != null){
					map.put("baoshunfeng", baoshunfeng);
				}
				if(pianyuan != null ){
					map.put("pianyuan", pianyuan);
				}
			}
			// The success toast shows the message inside the response data, not rs.getMsg().
			MineDao.setFreightSetting(map, new UIHandler<JcRequesData>() {

				@Override
				public void onSuccess(Result<JcRequesData> rs) {
					showToast(rs.getData().getMsg());
				}

				@Override
				public void onError(Result<JcRequesData> rs) {
					showToast(rs.getMsg());
				}
			});
			break;
		case R.id.rl_free_shipping:
			// Each row passes the category flag for the server, its label and a field selector;
			// for example, rl_express passes "2", tv_express and 2, so a pick lands in baokuaidi.
			getData("1",tv_free_shipping,1);
			break;
		case R.id.rl_express:
			getData("2",tv_express,2);
			break;
		case R.id.rl_shunfeng:
			getData("3",tv_shunfeng,3);
			break;
		case R.id.rl_remote:
			getData("4",tv_remote,4);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Fetches the option list for one category, sending only the flag and no user key, and shows
	 * it in a popup; num picks which id field the choice fills.
	 */
	public void getData(String flag, final TextView textView, final int num){
		Map<String, String> map = new HashMap<String, String>();
		map.put("flag", flag);
		showLoading();
		MineDao.getFreightSetting(map, new UIHandler<List<FreightSetting>>() {

			@Override
			public void onSuccess(Result<List<FreightSetting>> rs) {
				FreightPopu freightWindow = new FreightPopu(
						FreightSettingActivity.this, rs.getData());
				// The popup is anchored to the bottom centre of the view with id main.
				freightWindow.showAtLocation(
						(View) findViewById(R.id.main), Gravity.BOTTOM
								| Gravity.CENTER, 0, 0);
				freightWindow.setpwListening(new PoPwListening() {
					
					@Override
					public void choice(String Id, String name) {
						// Values 1 to 4 map to baoyou, baokuaidi, baoshunfeng and pianyuan; any
						// other value stores nothing, but the label is still updated.
						switch(num){
						case 1:
							baoyou = Id;
							break;
						case 2:
							baokuaidi = Id;
							break;
						case 3:
							baoshunfeng = Id;
							break;
						case 4:
							pianyuan = Id;
							break;
						default:
							break;
						}

						textView.setText(name);
					}
				});
				// Loading is cancelled only after the popup is shown and wired.
				cancelLoading();
			}

			@Override
			public void onError(Result<List<FreightSetting>> rs) {
				cancelLoading();
				showToast(rs.getMsg());
			}
		});
	}
}
