/*
 * Shows a bank card form (holder name, card number, branch and bank) prefilled from the launching
 * intent's extras, and saves it through MineDao.setSelectBank. The bank is chosen in
 * SelectBankActivity, and the id it returns replaces the bank id that is sent. The intent's flag
 * travels with the request, and flag "1" also sends bankcard_id. A successful save closes the
 * screen; a failed one shows the server message.
 */
package com.norlevio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.MineDao;
import com.norlevio.android.entitiy.JcRequesData;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @Description: 添加银行卡界面 或修改界面
 */
public class AddBankActivity extends BaseActivity implements View.OnClickListener {

	private EditText et_bank_card;
	private EditText et_number;
	private TextView tv_bank;
	private EditText et_bank_account;
	private Button btn_preservation;
	/**
	 * Bank id sent as bank_id. It starts from the bank_id extra and is overwritten by each bank
	 * picked in SelectBankActivity.
	 */
	private String id;
	private String bankcard_id;
	private String flag = "0";
	private String bank_truename;
	private String bank_num;
	private String bank_name;
	private String bank_branch;
	private String bank_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_add_bank);
		initView(); // 初始化各种控件
		initData(); // 初始化各种数据
		initListener(); // 给控件添加监听事件
	}

	private void initView() {
		et_bank_card = (EditText) findViewById(R.id.et_bank_card);
		et_number = (EditText) findViewById(R.id.et_number);
		tv_bank = (TextView) findViewById(R.id.tv_bank);
		et_bank_account = (EditText) findViewById(R.id.et_bank_account);
		btn_preservation = (Button) findViewById(R.id.btn_preservation);
	}

	private void initData() {
		setTitleText("添加银行卡");
		Intent intent=getIntent();
		//判断是add 还是edit
		flag=intent.getStringExtra("flag");
		bankcard_id=intent.getStringExtra("bankcard_id");
		bank_truename= intent.getStringExtra("bank_truename") ;
		bank_branch=intent.getStringExtra("bank_branch");
		id=intent.getStringExtra("bank_id");
		bank_num=intent.getStringExtra("bank_num");
		bank_name=intent.getStringExtra("bank_name");
		et_bank_card.setText(bank_truename);
		et_number.setText(bank_num);
		et_bank_account.setText(bank_branch);
		tv_bank.setText(bank_name);
	}

	private void initListener() {
		tv_bank.setOnClickListener(this);
		btn_preservation.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_bank:
			startActivityForResult(new Intent(this, SelectBankActivity.class),
					0);
			break;

		case R.id.btn_preservation:
			Map<String, String> map = new HashMap<String, String>();
			map.put("key", UserManager.getInstance().getUser().getToken());
			map.put("flag", flag);
			// Only flag "1" names an existing card through bankcard_id; any other flag sends no
			// card id.
			if(flag.equals("1")) map.put("bankcard_id", bankcard_id);
			// Holder name and card number are trimmed, but the branch is sent exactly as typed.
			map.put("bank_truename",et_bank_card.getText().toString().trim());
			map.put("bank_branch", et_bank_account.getText().toString());
			map.put("bank_id", id);
			map.put("bank_num", et_number.getText().toString().trim());
			showLoading();
			MineDao.setSelectBank(map, new UIHandler<JcRequesData>() {
				@Override
				public void onSuccess(Result<JcRequesData> rs) {
					cancelLoading();
					finish();
				}

				@Override
				public void onError(Result<JcRequesData> rs) {
					cancelLoading();
					showToast(rs.getMsg());
				}
			});
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves both the shown bank name and the id unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				String name= data.getStringExtra("name");
				// Request code 0 is the SelectBankActivity pick. Its name extra is only displayed,
				// while its id extra is the value the save sends.
				id=data.getStringExtra("id");
				tv_bank.setText(name);
			break;

			default:
				break;
			}
		}
	}
}
