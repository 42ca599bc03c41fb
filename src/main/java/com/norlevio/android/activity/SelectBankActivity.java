/*
 * Fetches the list of banks from the server and lists their names. Tapping one returns RESULT_OK
 * with the bank's name under "name" and its id under "id", then closes. A failed fetch only shows
 * the server's message and leaves the list empty.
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
import com.norlevio.android.dao.MineDao;
import com.norlevio.android.entitiy.SelectBank;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行: the banks a card can belong to. The chosen bank goes back as "name" and "id".
 */
public class SelectBankActivity extends BaseActivity {

	private ListView lv_bank;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_select_bank);
		setTitleText("选择银行");
		lv_bank = (ListView) findViewById(R.id.lv_bank);
		showLoading();
		MineDao.getSelectBank(null, new UIHandler<List<SelectBank>>() {

			@Override
			public void onSuccess(Result<List<SelectBank>> rs) {
				cancelLoading();
				// A null list is shown as empty, so neither the loop nor the adapter gets null.
				final List<SelectBank> banks = rs.getData() == null ? new ArrayList<SelectBank>() : rs.getData();
				List<String> names = new ArrayList<String>();
				for (SelectBank bank : banks) {
					names.add(bank.getBank_name());
				}
				lv_bank.setAdapter(new ArrayAdapter<String>(SelectBankActivity.this, R.layout.layout_lv_text_item, R.id.tv, names));
				// The listener is attached after loading. banks is final, so a position maps to
				// the same list the adapter shows.
				lv_bank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent data = new Intent();
						data.putExtra("name", banks.get(position).getBank_name());
						data.putExtra("id", banks.get(position).getBank_id());
						// Backing out without a tap leaves Android's default canceled result, so
						// the caller only gets extras from a real choice.
						setResult(RESULT_OK, data);
						finish();
					}
				});
			}

			@Override
			public void onError(Result<List<SelectBank>> rs) {
				cancelLoading();
				showToast(rs.getMsg());
			}
		});
	}
}
