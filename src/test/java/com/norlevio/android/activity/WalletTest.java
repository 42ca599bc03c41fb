/*
 * Tests the bank card screens and the freight setting, both reached from InformationActivity after
 * signing in as 13800000001. openCards waits until the card list shows the single stored card, and
 * cards returns the LinearLayout that holds one child per card. pickBank walks the bank chooser to
 * a named bank and hands the choice back to the add screen. Results are checked against the
 * server's bank_cards table and the member's freight object.
 */
package com.norlevio.android.activity;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.norlevio.android.R;
import com.norlevio.android.ShopTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends ShopTestCase {

	private ReceivablesActivity openCards() {
		logIn("13800000001", "123456");
		InformationActivity info = open(InformationActivity.class);
		click(info, R.id.rl_receivables);
		ReceivablesActivity cards = follow(info, ReceivablesActivity.class);
		// The server data starts with one card for this member.
		await(() -> cards(cards).getChildCount() == 1);
		return cards;
	}

	private static LinearLayout cards(ReceivablesActivity screen) {
		return (LinearLayout) screen.findViewById(R.id.ll_cards);
	}

	private void pickBank(AddBankActivity add, String name) {
		click(add, R.id.tv_bank);
		SelectBankActivity select = follow(add, SelectBankActivity.class);
		ListView banks = (ListView) select.findViewById(R.id.lv_bank);
		await(() -> banks.getAdapter() != null);
		int at = 0;
		// Items are matched to the name with equals, so the adapter's items must be the bank names
		// themselves.
		while (!banks.getAdapter().getItem(at).equals(name)) {
			at++;
		}
		// A null view is passed, and the found index serves as both position and id.
		banks.performItemClick(null, at, at);
		answer(add, select);
	}

	@Test
	public void showsTheCards() {
		ReceivablesActivity screen = openCards();
		// The first card shows its bank name, and its holder appears with a "持卡人:" prefix.
		assertEquals("招商银行", text(cards(screen).getChildAt(0).findViewById(R.id.tv_bank)));
		assertEquals("持卡人:张三", text(cards(screen).getChildAt(0).findViewById(R.id.tv_cardholder)));
	}

	@Test
	public void addsACard() {
		ReceivablesActivity screen = openCards();
		click(screen, R.id.btn_add);
		AddBankActivity add = follow(screen, AddBankActivity.class);
		type(add, R.id.et_bank_card, "张三");
		type(add, R.id.et_number, "6217000010002000");
		click(add, R.id.btn_preservation);
		// With holder and number filled, the first save asks for the bank, and the save after
		// picking one asks for the branch.
		awaitToast("请选择银行");
		passToasts();
		pickBank(add, "中国建设银行");
		assertEquals("中国建设银行", text(add.findViewById(R.id.tv_bank)));
		click(add, R.id.btn_preservation);
		awaitToast("请填写开户行");
		passToasts();
		type(add, R.id.et_bank_account, "建行西湖支行");
		click(add, R.id.btn_preservation);
		// The third save, with every field filled, finishes the add screen.
		await(add::isFinishing);

		// The list only shows the new card after the screen is resumed, and the new card is
		// appended at index 1 after the existing one.
		resume(screen);
		await(() -> cards(screen).getChildCount() == 2);
		assertEquals("中国建设银行", text(cards(screen).getChildAt(1).findViewById(R.id.tv_bank)));
	}

	@Test
	public void editsACard() {
		ReceivablesActivity screen = openCards();
		cards(screen).getChildAt(0).performClick();
		AddBankActivity edit = follow(screen, AddBankActivity.class);
		assertEquals("招商银行", text(edit.findViewById(R.id.tv_bank)));
		// Clicking a card opens the same add screen, filled with that card's bank and number.
		assertEquals("6225880100001234", text(edit.findViewById(R.id.et_number)));
		type(edit, R.id.et_bank_account, "招商银行西湖支行");
		click(edit, R.id.btn_preservation);
		await(edit::isFinishing);
		// Saving an edit updates the existing row, so the table still holds one card. bank_id
		// keeps the card's value because only the branch changed.
		assertEquals(1, server.data().table("bank_cards").size());
		JSONObject card = server.data().table("bank_cards").get(0);
		assertEquals("招商银行西湖支行", card.getString("bank_branch"));
		assertEquals("5", card.getString("bank_id"));
	}

	@Test
	public void deletesACardOnLongPress() {
		ReceivablesActivity screen = openCards();
		cards(screen).getChildAt(0).performLongClick();
		// A long press vibrates before the delete dialog shows.
		assertTrue(shadowOf((android.os.Vibrator) screen.getSystemService(android.content.Context.VIBRATOR_SERVICE)).isVibrating());
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
		awaitToast("删除成功");
		// Confirming empties both the list and the server table.
		await(() -> cards(screen).getChildCount() == 0);
		assertTrue(server.data().table("bank_cards").isEmpty());
	}

	@Test
	public void savesTheFreightSetting() {
		logIn("13800000001", "123456");
		InformationActivity info = open(InformationActivity.class);
		click(info, R.id.rl_freight_set);
		FreightSettingActivity freight = follow(info, FreightSettingActivity.class);
		int[] rows = { R.id.rl_free_shipping, R.id.rl_remote };
		for (int row : rows) {
			click(freight, row);
			await(() -> popup() != null && popup().isShowing());
			ListView options = (ListView) popup().getContentView().findViewById(R.id.lv_freight);
			// In each row's popup the second option, at position 1, is picked.
			options.performItemClick(null, 1, 1);
		}
		assertEquals("满99元包邮", text(freight.findViewById(R.id.tv_free_shipping)));
		click(freight, R.id.tv_confirm);
		awaitToast("运费设置成功");
		JSONObject saved = server.data().memberByMobile("13800000001").getJSONObject("freight");
		assertEquals("12", saved.getString("baoyou"));
		// The server stores option codes, not the labels shown on screen.
		assertEquals("42", saved.getString("pianyuan"));
		passToasts();

		FreightSettingActivity again = open(FreightSettingActivity.class);
		// Reopening reads the saved setting back, so the remote row shows the label for the stored
		// code.
		await(() -> text(again.findViewById(R.id.tv_remote)).equals("偏远地区加20元"));
		click(again, R.id.rb_shunfeng);
		click(again, R.id.tv_confirm);
		awaitToast("运费设置成功");
		saved = server.data().memberByMobile("13800000001").getJSONObject("freight");
		assertEquals("2", saved.getString("flag"));
		// Choosing rb_shunfeng saves flag "2" and drops the free-shipping value.
		assertEquals(null, saved.getString("baoyou"));
		passToasts();

		server.reset();
		click(again, R.id.tv_confirm);
		// After server.reset() the same confirm gets the sign-in prompt instead of saving.
		awaitToast("请先登录");
	}
}
