/*
 * Each time the screen comes to the front it fetches the member's cards and rebuilds ll_cards with
 * one ReceivablesView per card, showing tv_no_data when there are none. A view's listener callback
 * deletes that card on the server, and on success load runs again so the list reflects the
 * deletion. The add button opens AddBankActivity with "flag" "0", and the reload in onResume then
 * shows any card added there.
 */
package com.norlevio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlevio.android.R;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.MineDao;
import com.norlevio.android.entitiy.JcRequesData;
import com.norlevio.android.entitiy.Receivables;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.view.ReceivablesView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收款账户: the member's bank cards, reloaded each time the screen shows. A card opens for
 * editing, a long press offers to delete it, and the add button opens an empty card.
 */
public class ReceivablesActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout ll_cards;
	private TextView tv_no_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_receivables);
		setTitleText("收款账户");
		ll_cards = (LinearLayout) findViewById(R.id.ll_cards);
		tv_no_data = (TextView) findViewById(R.id.tv_no_data);
		findViewById(R.id.btn_add).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate refreshes the list on every return to this screen,
		// such as after AddBankActivity.
		load();
	}

	private void load() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", UserManager.getInstance().getUser().getToken());
		showLoading();
		MineDao.getReceivables(map, new UIHandler<List<Receivables>>() {

			@Override
			public void onSuccess(Result<List<Receivables>> rs) {
				cancelLoading();
				showCards(rs.getData());
			}

			@Override
			public void onError(Result<List<Receivables>> rs) {
				cancelLoading();
				showToast(rs.getMsg());
			}
		});
	}

	private void showCards(List<Receivables> cards) {
		// Old rows are removed first, so each load replaces the list instead of appending to it.
		ll_cards.removeAllViews();
		// Null and empty both count as no cards; a null list also stops before the loop.
		tv_no_data.setVisibility(cards == null || cards.isEmpty() ? View.VISIBLE : View.GONE);
		if (cards == null) {
			return;
		}
		for (int i = 0; i < cards.size(); i++) {
			final Receivables card = cards.get(i);
			// Each view gets its index i. card is final per pass, so each listener deletes its own
			// card and not the last one in the loop.
			ReceivablesView view = new ReceivablesView(this, i);
			view.setData(card);
			view.setListener(new ReceivablesView.ReceivablesViewListener() {
				@Override
				public void Click() {
					delete(card);
				}
			});
			ll_cards.addView(view);
		}
	}

	private void delete(Receivables card) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", UserManager.getInstance().getUser().getToken());
		// The card is named by its bankcard_id, sent with the member token.
		map.put("bankcard_id", card.getBankcard_id());
		showLoading();
		MineDao.deleteReceivables(map, new UIHandler<JcRequesData>() {

			@Override
			public void onSuccess(Result<JcRequesData> rs) {
				cancelLoading();
				// On success the message from the data body is shown, then the whole list is
				// fetched again instead of the row being removed locally.
				showToast(rs.getData().getMsg());
				load();
			}

			@Override
			public void onError(Result<JcRequesData> rs) {
				cancelLoading();
				showToast(rs.getMsg());
			}
		});
	}

	@Override
	public void onClick(View v) {
		// btn_add is the only view registered here, so a click here always means adding a card.
		startActivity(new Intent(this, AddBankActivity.class).putExtra("flag", "0"));
	}
}
