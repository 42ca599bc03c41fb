/*
 * Tests category lists, keyword search, price and phase filters, the two-pane category browser and
 * the search screen against seeded goods held by the fake server. moreCoins clones a seeded coin
 * so paging and filtering have rows to work on; list and openedGoods read the pull-to-refresh list
 * and the goods id a detail intent carries. goOffline and goOnline switch the network to reach the
 * retry and cached paths, and started reads the intent a screen launched.
 */
package com.norlevio.android.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.norlevio.android.R;
import com.norlevio.android.ShopTestCase;
import com.norlevio.android.entitiy.GoodsDetail;
import com.norlevio.android.util.SharedPreferenceManager;
import com.norlevio.android.view.NorlevioGridViewPullToRefresh;
import com.norlevio.android.view.NorlevioPullToRefresh;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen qualifier lets many rows lay out at once.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class BrowseTest extends ShopTestCase {

	/** More coins in the category of the seed's commemorative coin, all newer and under 100. */
	private void moreCoins(int count) {
		// Clones goods 4, so each copy shares its category and other fields. For count 11, ids run
		// 900 to 909 and then 9010, prices 30 to 40, and add times count down from 2000000000,
		// making 900 the newest copy.
		List<JSONObject> goods = server.data().table("goods");
		for (int i = 0; i < count; i++) {
			JSONObject g = (JSONObject) server.data().find("goods", "goods_id", "4").clone();
			g.put("goods_id", "90" + i);
			g.put("goods_name", "纪念币" + i);
			g.put("goods_price", String.valueOf(30 + i));
			g.put("goods_addtime", 2000000000L - i);
			goods.add(g);
		}
	}

	/** Opens a category's list as the categories tab does. */
	private ClassifyListActivity openCategory(String gcId) {
		// Passes the extras gc_id, isBuy "0" and search_location "1".
		return open(ClassifyListActivity.class, new Intent().putExtra("isBuy", "0").putExtra("gc_id", gcId).putExtra("search_location", "1"));
	}

	private static NorlevioPullToRefresh list(ClassifyListActivity screen) {
		return (NorlevioPullToRefresh) screen.findViewById(R.id.jl_classify);
	}

	private static String openedGoods(Intent detail) {
		return ((GoodsDetail) detail.getSerializableExtra("good")).getGoods_id();
	}

	@Test
	public void browsesACategoryPageByPageAsAListOrAGrid() {
		// Eleven copies plus the seeded coin make twelve goods in category 204: a first page of
		// ten, then two more.
		moreCoins(11);
		ClassifyListActivity coins = openCategory("204");
		NorlevioPullToRefresh list = list(coins);
		await(() -> list.getData().size() == 10);
		ListView lv = list.getListView();
		// The list is scrolled to its end before pulling up loads the next page, and back to the
		// top before pulling down reloads the first page of ten.
		lv.setSelection(lv.getCount() - 1);
		idle(100);
		pullUp(list.getmRefresh());
		await(() -> list.getData().size() == 12);
		lv.smoothScrollToPosition(0);
		idle(2000);
		pullDown(list.getmRefresh());
		await(() -> list.getData().size() == 10);
		// Row 1 of the list opens goods 900.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		assertEquals("900", openedGoods(started(coins)));

		// Switching hides the list and shows the grid, which loads its own ten rows while the list
		// keeps its data; grid row 1 opens goods 901.
		click(coins, R.id.ll_qiehuan);
		NorlevioGridViewPullToRefresh grid = (NorlevioGridViewPullToRefresh) coins.findViewById(R.id.jc_gv);
		assertEquals(View.GONE, list.getVisibility());
		await(() -> grid.getData().size() == 10);
		assertEquals(10, list.getData().size());
		GridView gv = grid.getGridView();
		gv.performItemClick(gv.getAdapter().getView(1, null, gv), 1, 1);
		assertEquals("901", openedGoods(started(coins)));
	}

	@Test
	public void switchesToTheBuySideAndNarrowsByTheDropDown() {
		// A keyword search on the sell side finds one goods.
		ClassifyListActivity found = open(ClassifyListActivity.class, new Intent().putExtra("keyword", "人民币").putExtra("isBuy", "0"));
		NorlevioPullToRefresh list = list(found);
		await(() -> list.getData().size() == 1);
		click(found, R.id.ll_search);
		View search = found.findViewById(R.id.ll_search_container);
		// The drop-down in the search bar selects the buy side, then the search runs; the main
		// bar's label shows the chosen side and the result becomes the buy request.
		search.findViewById(R.id.tv_xiala).performClick();
		search.findViewById(R.id.tv_buy).performClick();
		search.findViewById(R.id.tv_search).performClick();
		assertEquals("买盘▼", text(found.findViewById(R.id.ll_main).findViewById(R.id.tv_xiala)));
		await(() -> list.getData().size() == 1 && text(list).contains("求购第一套人民币"));

		click(found, R.id.btn_search_screening);
		// The delivery filter leaves no match and shows the empty view; the all filter brings the
		// one result back.
		popup().getContentView().findViewById(R.id.btn_delivery).performClick();
		await(() -> list.getData().isEmpty());
		assertEquals(View.VISIBLE, list.findViewById(R.id.ll_no_data).getVisibility());
		click(found, R.id.btn_search_screening);
		popup().getContentView().findViewById(R.id.btn_all).performClick();
		await(() -> list.getData().size() == 1);
	}

	@Test
	public void offersARetryWhenOffline() {
		// Opened while offline, the list shows the no-internet view; its refresh button retries
		// once back online and hides the error.
		goOffline();
		ClassifyListActivity coins = openCategory("204");
		NorlevioPullToRefresh list = list(coins);
		idle(100);
		assertEquals(View.VISIBLE, list.findViewById(R.id.ll_no_internet).getVisibility());
		goOnline();
		list.findViewById(R.id.bt_refresh).performClick();
		await(() -> list.getData().size() == 1);
		assertEquals(View.GONE, list.findViewById(R.id.pl_error).getVisibility());
	}

	@Test
	public void filtersByPriceAndRemembersTheChoice() {
		// Two copies plus the seeded coin make three; the price option at position 1 narrows them
		// to two.
		moreCoins(2);
		ClassifyListActivity coins = openCategory("204");
		NorlevioPullToRefresh list = list(coins);
		await(() -> list.getData().size() == 3);
		click(coins, R.id.btn_search_screening);
		popup().getContentView().findViewById(R.id.btn_price).performClick();
		PriceActivity price = follow(coins, PriceActivity.class);
		ListView options = find(price.findViewById(R.id.ll_content), ListView.class);
		options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
		answer(coins, price);
		await(() -> list.getData().size() == 2);

		// On reopening, option 1 is marked, so the choice is kept between openings.
		click(coins, R.id.btn_search_screening);
		popup().getContentView().findViewById(R.id.btn_price).performClick();
		PriceActivity again = follow(coins, PriceActivity.class);
		ListView remembered = find(again.findViewById(R.id.ll_content), ListView.class);
		assertEquals(View.VISIBLE, remembered.getAdapter().getView(1, null, remembered).findViewById(R.id.img_selected).getVisibility());
	}

	@Test
	public void phaseFilterAnswersWithItsCodeAndType() {
		// Option 1 shows the all-products label; picking it finishes with result code 10,
		// filter_type 401 and position 1 saved under productPhase.
		ProductPhaseActivity phase = open(ProductPhaseActivity.class);
		ListView options = find(phase.findViewById(R.id.ll_content), ListView.class);
		assertEquals("全品", text(options.getAdapter().getView(1, null, options)));
		options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
		assertTrue(phase.isFinishing());
		assertEquals(10, shadowOf(phase).getResultCode());
		assertEquals("401", shadowOf(phase).getResultIntent().getStringExtra("filter_type"));
		assertEquals(1, SharedPreferenceManager.getInt("productPhase"));
	}

	@Test
	public void miscellaneousBrowserOpensACategoryAndKeepsTheTree() {
		// Row 0 of the left pane changes the right pane, whose row 1 holds category buttons; its
		// first child opens ClassifyListActivity with gc_id 101 and isBuy "0", and after
		// tv_buy_sell the same button passes isBuy "1".
		MiscellaneousActivity misc = open(MiscellaneousActivity.class, new Intent().putExtra("isChecked", 1).putExtra("isBuy", "0"));
		ListView right = (ListView) misc.findViewById(R.id.lv_right);
		await(() -> right.getAdapter() != null && text(right.getAdapter().getView(1, null, right)).contains("第一套人民币"));
		ListView left = (ListView) misc.findViewById(R.id.lv_left);
		left.performItemClick(left.getAdapter().getView(0, null, left), 0, 0);
		ViewGroup stamps = (ViewGroup) right.getAdapter().getView(1, null, right);
		assertEquals("纪特邮票", text(stamps.getChildAt(0)));
		stamps.getChildAt(0).performClick();
		Intent opened = started(misc);
		assertEquals(ClassifyListActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("101", opened.getStringExtra("gc_id"));
		assertEquals("0", opened.getStringExtra("isBuy"));
		click(misc, R.id.tv_buy_sell);
		((ViewGroup) right.getAdapter().getView(1, null, right)).getChildAt(0).performClick();
		assertEquals("1", started(misc).getStringExtra("isBuy"));

		// Offline, a new browser opened with isChecked 0 still shows the tree and the tapped
		// category in the left label.
		goOffline();
		MiscellaneousActivity cached = open(MiscellaneousActivity.class, new Intent().putExtra("isChecked", 0).putExtra("isBuy", "0"));
		ListView tree = (ListView) cached.findViewById(R.id.lv_right);
		await(() -> tree.getAdapter() != null && text(tree.getAdapter().getView(1, null, tree)).contains("纪特邮票"));
		assertEquals("纪特邮票", text(cached.findViewById(R.id.tv_left)));
	}

	@Test
	public void miscellaneousBrowserShowsACategoryTappedBeforeTheTreeArrives() {
		MiscellaneousActivity misc;
		// The open and the tap are made inside a block synchronized on server; the right pane must
		// then still come to show the tapped category once the tree loads.
		synchronized (server) {
			misc = open(MiscellaneousActivity.class, new Intent().putExtra("isChecked", 1).putExtra("isBuy", "0"));
			ListView left = (ListView) misc.findViewById(R.id.lv_left);
			left.performItemClick(left.getAdapter().getView(0, null, left), 0, 0);
		}
		ListView right = (ListView) misc.findViewById(R.id.lv_right);
		await(() -> right.getAdapter() != null && text(right.getAdapter().getView(1, null, right)).contains("纪特邮票"));
	}

	@Test
	public void searchesByHotWordsSuggestionsAndHistory() {
		SearchActivity search = open(SearchActivity.class, new Intent().putExtra("search_location", "0"));
		// The hot words render as one joined text.
		await(() -> text(search.findViewById(R.id.ll_hot)).equals("猴票大团结纪念币青花瓷"));
		// An empty search is refused with a toast.
		click(search, R.id.tv_search);
		assertEquals("请输入关键字", toast());

		type(search, R.id.et_search, "人民币");
		ListView suggestions = (ListView) search.findViewById(R.id.lv_search);
		await(() -> suggestions.getVisibility() == View.VISIBLE);
		assertEquals("搜索”人民币”", text(search.findViewById(R.id.tv_keywrod)));
		// Tapping suggestion row 0 leaves the screen open; row 1 finishes it and starts the list
		// with that suggestion as keyword.
		suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
		assertTrue(!search.isFinishing());
		suggestions.performItemClick(suggestions.getAdapter().getView(1, null, suggestions), 1, 1);
		assertTrue(search.isFinishing());
		assertEquals("第三套人民币大团结", started(search).getStringExtra("keyword"));

		// The chosen keyword now appears in history; tapping it starts the list with the same
		// keyword and search_location.
		SearchActivity again = open(SearchActivity.class, new Intent().putExtra("search_location", "0"));
		ViewGroup history = (ViewGroup) again.findViewById(R.id.lv_history);
		assertEquals("第三套人民币大团结", text(history));
		history.getChildAt(0).performClick();
		Intent list = started(again);
		assertEquals("第三套人民币大团结", list.getStringExtra("keyword"));
		assertEquals("0", list.getStringExtra("search_location"));

		SearchActivity third = open(SearchActivity.class, new Intent().putExtra("search_location", "0"));
		// Clearing, once confirmed, hides the history section and empties the stored history.
		click(third, R.id.bt_clean);
		confirmDialog();
		assertEquals(View.GONE, third.findViewById(R.id.ll_history).getVisibility());
		assertTrue(SharedPreferenceManager.getSearchHistory().isEmpty());
	}
}
