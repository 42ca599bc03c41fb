/*
 * Publishes buy and sell listings through the entry screen, the goods-type list, the second-step
 * form and its option lists, checking each validation toast and the goods the fake server stores.
 * openForm and pick walk the chained screens by following each started Intent into the next
 * activity and answering results back. label and shoot add a tag and a camera picture. Selected
 * pictures live in the static Bimp.tempSelectBitmap, which the forms read on restart and which is
 * cleared after every test.
 */
package com.norlevio.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.norlevio.android.MediaStoreProvider;
import com.norlevio.android.R;
import com.norlevio.android.ShopTestCase;
import com.norlevio.android.bitmap.util.Bimp;
import com.norlevio.android.view.SearchDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishTest extends ShopTestCase {

	@After
	public void forgetPictures() {
		Bimp.tempSelectBitmap.clear();
	}

	/** Opens the publish form through the publish entry and the goods types. */
	private <T extends Activity> T openForm(Class<T> form, int side, String type) {
		// Every form is opened as member 13800000001. The side click is awaited until some
		// activity has been started before PublishActivity is followed.
		logIn("13800000001", "123456");
		PlueActivity plue = open(PlueActivity.class);
		click(plue, side);
		await(() -> shadowOf(plue).peekNextStartedActivity() != null);
		PublishActivity types = follow(plue, PublishActivity.class);
		ListView lv = (ListView) types.findViewById(R.id.lv_type);
		await(() -> lv.getAdapter() != null);
		int at = 0;
		// The type is found by a linear search over the adapter items, and the item click at that
		// position starts the requested form.
		while (!lv.getAdapter().getItem(at).equals(type)) {
			at++;
		}
		lv.performItemClick(null, at, at);
		return follow(types, form);
	}

	/** Chooses names in the option list that the row opens; several names make a multiple choice. */
	private void pick(Activity form, int row, String... names) {
		click(form, row);
		await(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
		SelectListActivity list = follow(form, SelectListActivity.class);
		ListView lv = (ListView) ((ViewGroup) list.findViewById(R.id.ll_content)).getChildAt(0);
		// Each name is located and clicked in turn. With more than one name, ll_right confirms the
		// multiple choice; answer then hands the list's result back to the form.
		for (String name : names) {
			int at = 0;
			while (!lv.getAdapter().getItem(at).equals(name)) {
				at++;
			}
			lv.performItemClick(null, at, at);
		}
		if (names.length > 1) {
			click(list, R.id.ll_right);
		}
		answer(form, list);
	}

	private static void label(Activity form, String label) {
		click(form, R.id.rl_bq);
		EditText input = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_biaoqian);
		input.setText(label);
		// Sending IME_ACTION_DONE to the field submits the typed tag, standing in for the
		// keyboard's done key.
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	/** Adds a picture the way the camera does: the user shoots it into the file the form asks for. */
	private void shoot(Activity form) throws IOException {
		GridView grid = (GridView) form.findViewById(R.id.gv_img);
		// Clicking the cell whose index equals the picture count hits the cell after the last
		// picture; with two pictures that is cell 2. Restarting the form makes it rebuild its grid
		// from Bimp.tempSelectBitmap.
		grid.performItemClick(null, Bimp.tempSelectBitmap.size(), 0);
		takePhoto(form);
		restart(form);
	}

	private void publishAndExpect(Activity form, String toast) {
		click(form, R.id.bt_ok);
		awaitToast(toast);
		passToasts();
	}

	@Test
	public void startsPublishingOnceTheProfileIsComplete() {
		logIn("13800000002", "654321");
		PlueActivity plue = open(PlueActivity.class);
		click(plue, R.id.btn_buy);
		awaitToast("发布前请先完善个人信息：真实姓名");
		passToasts();
		assertEquals(InformationActivity.class.getName(), started(plue).getComponent().getClassName());

		PublishSellSecondActivity form = openForm(PublishSellSecondActivity.class, R.id.btn_sell, "钱币");
		assertEquals("1", form.getIntent().getStringExtra("jc_type_id"));
		assertEquals("出售钱币", form.getIntent().getStringExtra("title"));
		assertEquals("枚", text(form.findViewById(R.id.tv_dw)));
	}

	@Test
	public void fillsTheFormFromTheOptionLists() {
		PublishBuySecondActivity form = openForm(PublishBuySecondActivity.class, R.id.btn_buy, "邮票");
		// Each test waits for the form to fill in the address before editing. Option choices land
		// in their view's tag as ids: 小型张 gives "103", 一级 and 三级 together give "1,3", and 当面交割
		// gives "4".
		await(() -> text(form.findViewById(R.id.tv_address)).equals("浙江省杭州市"));
		pick(form, R.id.rl_xiaolei, "小型张");
		assertEquals("小型张", text(form.findViewById(R.id.tv_xiaolei)));
		assertEquals("103", form.findViewById(R.id.tv_xiaolei).getTag());
		pick(form, R.id.rl_dj, "一级", "三级");
		assertEquals("1,3", form.findViewById(R.id.tv_dj).getTag());
		pick(form, R.id.rl_fkfs, "当面交割");
		assertEquals("4", form.findViewById(R.id.tv_fkfs).getTag());
		label(form, "生肖");
		assertEquals(1, ((ViewGroup) form.findViewById(R.id.ll_bq)).getChildCount());
		// A tag containing a space is refused with the special-character toast.
		label(form, "生肖 猴");
		awaitToast("不能包含特殊字符");
	}

	@Test
	public void addsPhotosFromTheAlbumAndTheCamera() throws IOException {
		PublishBuySecondActivity form = openForm(PublishBuySecondActivity.class, R.id.btn_buy, "邮票");
		for (int i = 0; i < 2; i++) {
			// Two JPEG files are written under DCIM and listed in MediaStoreProvider.PICTURES, so
			// the album screen has pictures to show.
			File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/" + i + ".jpg");
			writeJpeg(picture);
			MediaStoreProvider.PICTURES.add(picture);
		}
		GridView grid = (GridView) form.findViewById(R.id.gv_img);
		grid.performItemClick(null, 0, 0);
		popup().getContentView().findViewById(R.id.btn_pick_photo).performClick();
		PhotoSelectActivity album = follow(form, PhotoSelectActivity.class);
		GridView photos = (GridView) album.findViewById(R.id.gv_photos);
		photos.performItemClick(null, 0, 0);
		photos.performItemClick(null, 1, 1);
		// The counter reads chosen over limit, here 2 of 8. After finishing, the restarted form's
		// grid has 3 cells, two pictures plus the add cell, and it has 4 after one shot.
		assertEquals("完成(2/8)", text(album.findViewById(R.id.bt_finish)));
		click(album, R.id.bt_finish);
		assertTrue(album.isFinishing());
		restart(form);
		assertEquals(3, grid.getAdapter().getCount());

		shoot(form);
		assertEquals(4, grid.getAdapter().getCount());
		// Cell 2 is the third picture, so the large view reports 3/3.
		grid.performItemClick(null, 2, 2);
		PublishBigPicActivity big = follow(form, PublishBigPicActivity.class);
		assertEquals("3/3", text(big.findViewById(R.id.tv_position)));

		// A long press on a picture offers to delete it and opens nothing.
		View cell = grid.getChildAt(0);
		// The press stays down past the tap and long-press timeouts before the up, so the grid
		// sees a long press rather than a tap.
		float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		idle(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, y, 0));
		idle(100);
		Dialog asked = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SearchDialog).findFirst().get();
		assertTrue(asked.isShowing());
		assertNull(shadowOf(form).peekNextStartedActivity());
	}

	@Test
	public void publishesABuyRequestCheckingEachField() throws IOException {
		PublishBuySecondActivity form = openForm(PublishBuySecondActivity.class, R.id.btn_buy, "邮票");
		await(() -> text(form.findViewById(R.id.tv_address)).equals("浙江省杭州市"));
		// Each click of bt_ok reports the first missing field, so these toasts fix the order in
		// which the form checks its fields. The last check compares counts: a minimum of 3 against
		// a quantity of 2 is refused, and nothing is stored on the server.
		publishAndExpect(form, "请输入藏品名称");
		type(form, R.id.et_name, "求购猴票");
		publishAndExpect(form, "请输入藏品描述");
		type(form, R.id.et_content, "求购1980年猴票，全品。");
		publishAndExpect(form, "请上传藏品图片");
		shoot(form);
		publishAndExpect(form, "请选择小类");
		pick(form, R.id.rl_xiaolei, "纪特邮票");
		publishAndExpect(form, "请选择确认方式");
		pick(form, R.id.rl_qrfs, "48小时内确认");
		publishAndExpect(form, "请选择品相");
		pick(form, R.id.rl_px, "全品");
		publishAndExpect(form, "请为您的藏品添加标签");
		label(form, "猴票");
		publishAndExpect(form, "请选择至少一个等级");
		pick(form, R.id.rl_dj, "一级", "二级");
		publishAndExpect(form, "请填写价格");
		type(form, R.id.et_price, "11000");
		publishAndExpect(form, "请填写数量");
		type(form, R.id.et_number, "2");
		publishAndExpect(form, "请填写最小确认数量");
		type(form, R.id.et_min_number, "3");
		publishAndExpect(form, "请选择运费");
		pick(form, R.id.rl_yf, "卖家包邮");
		publishAndExpect(form, "请选择交割方式");
		pick(form, R.id.rl_fkfs, "先款后货");
		publishAndExpect(form, "请选择售后保证");
		pick(form, R.id.rl_shbz, "假一赔十");
		publishAndExpect(form, "请选择道具");
		pick(form, R.id.rl_sydj, "不使用道具");
		publishAndExpect(form, "最小确认数量不能大于商品数量");
		assertNull(server.data().find("goods", "goods_name", "求购猴票"));

		// With a minimum of 1 the listing is stored as a buy request, with is_buy "1", rank_ids
		// "1,2" from 一级 and 二级, and one image. The form finishes after starting BuySaleActivity
		// with isBuySell "0".
		type(form, R.id.et_min_number, "1");
		click(form, R.id.bt_ok);
		awaitToast("发布成功");
		passToasts();
		Intent next = started(form);
		assertEquals(BuySaleActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("0", next.getStringExtra("isBuySell"));
		assertTrue(form.isFinishing());
		JSONObject goods = server.data().find("goods", "goods_name", "求购猴票");
		assertEquals("1", goods.getString("is_buy"));
		assertEquals("1,2", goods.getString("rank_ids"));
		assertEquals(1, goods.getJSONArray("images").size());
	}

	@Test
	public void publishesGoodsForSale() throws IOException {
		PublishSellSecondActivity form = openForm(PublishSellSecondActivity.class, R.id.btn_sell, "钱币");
		await(() -> text(form.findViewById(R.id.tv_address)).equals("浙江省杭州市"));
		type(form, R.id.et_name, "长城币");
		type(form, R.id.et_content, "1980年长城币一元。");
		shoot(form);
		pick(form, R.id.rl_xiaolei, "纪念币");
		pick(form, R.id.rl_qrfs, "24小时内确认");
		pick(form, R.id.rl_px, "美品");
		label(form, "长城币");
		pick(form, R.id.rl_dj, "二级", "三级");
		type(form, R.id.et_price, "30");
		type(form, R.id.et_number, "50");
		// With rb_zhengbai chosen and no minimum count typed, publishing is refused. Switching to
		// rb_fenge lets the same form publish.
		click(form, R.id.rb_zhengbai);
		pick(form, R.id.rl_fkfs, "在线支付");
		pick(form, R.id.rl_shbz, "七天无理由退货");
		pick(form, R.id.rl_sydj, "不使用道具");
		publishAndExpect(form, "最小确认数量不正确");
		click(form, R.id.rb_fenge);
		click(form, R.id.bt_ok);
		awaitToast("发布成功");
		passToasts();
		// A sale is started with isBuySell "1" and stored with is_buy "0" and shipments_id "1".
		assertEquals("1", started(form).getStringExtra("isBuySell"));
		List<JSONObject> sales = server.data().where("goods", "goods_name", "长城币");
		assertEquals("0", sales.get(0).getString("is_buy"));
		assertEquals("1", sales.get(0).getString("shipments_id"));
	}
}
