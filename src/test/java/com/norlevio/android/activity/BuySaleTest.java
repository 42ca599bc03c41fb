/*
 * Tests the screen listing the member's own buy requests or sales: a ViewPager of category pages,
 * each a pull-to-refresh RecyclerView, checked against the seeded member's goods. openMine reaches
 * it through the mine tab of the main screen, page, ptr, count and row dig into the pager, and
 * moreSales adds goods so the sales list has a second page.
 */
package com.norlevio.android.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.norlevio.android.R;
import com.norlevio.android.ShopTestCase;
import com.norlevio.android.view.BuySaleRecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BuySaleTest extends ShopTestCase {

	/** Opens my goods from the mine tab, as the user does: "0" my buy requests, "1" my sales. */
	private BuySaleActivity openMine(int row) {
		logIn("13800000001", "123456");
		MainActivity main = open(MainActivity.class);
		click(main, R.id.rb_mine);
		// row is the resource id of the mine-tab entry to click.
		click(main, row);
		return follow(main, BuySaleActivity.class);
	}

	private static BuySaleRecyclerView page(BuySaleActivity screen, int index) {
		// Takes the pager's child at index; index 2 is the page rb_coin selects.
		return (BuySaleRecyclerView) ((ViewPager) screen.findViewById(R.id.view_pager)).getChildAt(index);
	}

	private static PullToRefreshRecyclerView ptr(BuySaleRecyclerView page) {
		return (PullToRefreshRecyclerView) page.findViewById(R.id.pull_refresh_recycler_view);
	}

	private static int count(BuySaleRecyclerView page) {
		return ptr(page).getRefreshableView().getAdapter().getItemCount();
	}

	/** Gives member 1 eight more stamps for sale, so that the list has two pages. */
	private void moreSales() {
		List<JSONObject> goods = server.data().table("goods");
		// Clones goods row 0 eight times with ids 900 to 907 and add times counting down.
		for (int i = 0; i < 8; i++) {
			JSONObject g = (JSONObject) goods.get(0).clone();
			g.put("goods_id", "90" + i);
			g.put("goods_name", "纪特邮票" + i);
			g.put("goods_addtime", 1765000000L - i);
			goods.add(g);
		}
	}

	@Test
	public void showsMyGoodsByCategory() {
		BuySaleActivity buys = openMine(R.id.mine_receiving_goods);
		// Page 0 shows one buy request, page 1 is empty with a prompt and a release button that
		// opens PlueActivity, and page 2 shows one.
		await(() -> count(page(buys, 0)) == 1);
		await(() -> page(buys, 1).findViewById(R.id.rl_null_data).getVisibility() == View.VISIBLE);
		assertEquals("您还没有发布收购的藏品", text(page(buys, 1).findViewById(R.id.tv_prompt)));
		assertEquals(1, count(page(buys, 2)));
		click(buys, R.id.rb_coin);
		assertEquals(2, ((ViewPager) buys.findViewById(R.id.view_pager)).getCurrentItem());
		page(buys, 1).findViewById(R.id.tv_release).performClick();
		assertEquals(PlueActivity.class.getName(), started(buys).getComponent().getClassName());
	}

	@Test
	public void pagesThroughAndSwitchesToAGrid() throws InterruptedException {
		moreSales();
		BuySaleActivity sales = openMine(R.id.mine_the_sale_goods);
		BuySaleRecyclerView all = page(sales, 0);
		// Five seeded sales plus eight copies make thirteen: a page of ten, then three more, and
		// pulling down at the top returns to ten.
		await(() -> count(all) == 10);
		RecyclerView rv = ptr(all).getRefreshableView();
		rv.scrollToPosition(9);
		idle(100);
		pullUp(ptr(all));
		await(() -> count(all) == 13);
		rv.scrollToPosition(0);
		idle(100);
		pullDown(ptr(all));
		await(() -> count(all) == 10);

		click(sales, R.id.image_switch);
		// Switching to the grid and back keeps the same ten rows.
		assertTrue(ptr(all).getRefreshableView().getLayoutManager() instanceof GridLayoutManager);
		assertEquals(10, count(all));
		click(sales, R.id.image_switch);
		assertEquals(10, count(all));

		// A later page that fails keeps the rows shown.
		server.reset();
		rv.scrollToPosition(9);
		idle(100);
		pullUp(ptr(all));
		// The sleep gives the failing request time to finish before idle runs its callbacks.
		Thread.sleep(500);
		idle(100);
		assertEquals(View.VISIBLE, ptr(all).getVisibility());
		assertEquals(10, count(all));
	}

	@Test
	public void searchesMyGoods() {
		BuySaleActivity sales = openMine(R.id.mine_the_sale_goods);
		await(() -> count(page(sales, 0)) == 5);
		EditText search = (EditText) sales.findViewById(R.id.et_search);
		search.setText("猴票");
		// The search runs on the IME search action: a match narrows the page to one row, no match
		// gives a toast.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		await(() -> count(page(sales, 0)) == 1);
		search.setText("不存在的藏品");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		awaitToast("暂无相关藏品");
	}

	private static View row(BuySaleRecyclerView page, int position) {
		// findViewHolderForAdapterPosition returns null for rows not laid out, so callers idle and
		// use a tall screen before reading rows.
		return ptr(page).getRefreshableView().findViewHolderForAdapterPosition(position).itemView;
	}

	@Test
	@Config(qualifiers = "h1200dp")
	public void deletesAGoodsFromEveryTab() {
		BuySaleActivity sales = openMine(R.id.mine_the_sale_goods);
		BuySaleRecyclerView all = page(sales, 0), coins = page(sales, 2), misc = page(sales, 3);
		await(() -> count(all) == 5 && count(coins) == 2 && count(misc) == 1);
		idle(100);
		// 第三套人民币大团结: third on 全部, first on 钱币.
		row(all, 2).findViewById(R.id.tv_delete).performClick();
		await(() -> count(all) == 4 && count(coins) == 1);
		// The delete marks is_delete "1" on the server instead of removing the row.
		assertEquals("1", server.data().find("goods", "goods_id", "3").getString("is_delete"));
		idle(100);
		assertEquals("乾隆通宝", text(row(coins, 0).findViewById(R.id.tv_goods_name)));

		click(sales, R.id.rb_miscellaneous);
		idle(100);
		// Deleting from the miscellaneous tab also removes the goods from the all tab, leaving
		// three rows.
		row(misc, 0).findViewById(R.id.tv_delete).performClick();
		await(() -> count(all) == 3);
		idle(100);
		assertEquals("1980年猴票", text(row(all, 0).findViewById(R.id.tv_goods_name)));
		assertEquals("乾隆通宝", text(row(all, 2).findViewById(R.id.tv_goods_name)));
	}
}
