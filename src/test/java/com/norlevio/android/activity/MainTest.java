/*
 * Exercises the main screen's five-cell tab bar and the pages behind it, checking each one by the
 * views it shows and by the Intent it starts next. Helpers open MainActivity from the app's
 * launcher intent, reach the RecyclerView inside the home pull-to-refresh, and tap the tab bar by
 * raw touch position. The static MainActivity.BACK_INDEX carries the selected tab, so tests read
 * or set it directly. Several tests call logIn before launching, because the message, cart, mine
 * and web-link actions behave differently once a member is logged in.
 */
package com.norlevio.android.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.norlevio.android.R;
import com.norlevio.android.ShopTestCase;
import com.norlevio.android.entitiy.GoodsDetail;
import com.norlevio.android.sellcollection.SellDetailActivity;
import com.norlevio.android.view.BuySelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends ShopTestCase {

	/**
	 * Starting through the launcher intent gives MainActivity the same Intent that a launch from
	 * the home screen would give it.
	 */
	private MainActivity launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return open(MainActivity.class, launcher);
	}

	private static RecyclerView waterfall(MainActivity main) {
		return ((PullToRefreshRecyclerView) main.findViewById(R.id.pull_refresh_recycler_view)).getRefreshableView();
	}

	/**
	 * getComponent is null for implicit intents, so this is only used on intents that name their
	 * target class.
	 */
	private static String startedClass(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/**
	 * The touch lands at the centre of the given fifth of the bar. With a 500 px wide bar, cell 2
	 * gives x = 500 * 2.5 / 5 = 250. Down and up share one position 50 ms apart, and idle(100)
	 * then lets the resulting work run before the caller checks the tab.
	 */
	private void tapCell(MainActivity main, int cell) {
		View bar = main.findViewById(R.id.rg_tab);
		long t = SystemClock.uptimeMillis();
		float x = bar.getWidth() * (cell + 0.5f) / 5, y = bar.getHeight() / 2f;
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle(100);
	}

	@Test
	public void startsOnTheHomeTabAndSwitchesTabs() {
		MainActivity main = launch();
		assertNotNull(main.findViewById(R.id.pull_refresh_recycler_view));
		// A finger in the middle of each fifth of the bar: 首页, 分类, 发布, 购物车, 我的.
		int[] tabs = { R.id.rb_home, R.id.rb_classify, 0, R.id.rb_selected, R.id.rb_mine };
		// The middle cell maps to 0 because it checks no radio button. It is tapped separately
		// below, where it starts PlueActivity instead.
		for (int cell : new int[] { 1, 3, 0, 4 }) {
			tapCell(main, cell);
			assertEquals(tabs[cell], ((RadioGroup) main.findViewById(R.id.rg_tab)).getCheckedRadioButtonId());
		}
		// The loop ends on the mine cell, which leaves BACK_INDEX at 3. With no login, that tab
		// shows its not-logged panel.
		assertEquals(3, MainActivity.BACK_INDEX);
		assertEquals(View.VISIBLE, main.findViewById(R.id.rl_not_logged).getVisibility());
		tapCell(main, 2);
		assertEquals(PlueActivity.class.getName(), startedClass(started(main)));
		// Setting BACK_INDEX before resume chooses the tab shown on resume; the value 1 brings up
		// the categories list lv_fication.
		MainActivity.BACK_INDEX = 1;
		resume(main);
		assertNotNull(main.findViewById(R.id.lv_fication));
	}

	@Test
	public void homePageShowsBannersPicksAndTheWaterfall() {
		MainActivity main = launch();
		// The waterfall first holds 6 + 10 items. Scrolling near its end grows it to 6 + 12, and
		// tv_more then shows its finished text. A later pull-down returns the count to 6 + 10, so
		// a refresh replaces the list rather than appending to it.
		await(() -> waterfall(main).getAdapter().getItemCount() == 6 + 10);
		await(() -> ((LinearLayout) main.findViewById(R.id.layout_home)).getChildCount() == 3);
		RecyclerView rv = waterfall(main);
		rv.scrollToPosition(3);
		idle(100);
		await(() -> screen(main).contains("求购编年邮票"));
		rv.smoothScrollToPosition(15);
		idle(3000);
		await(() -> rv.getAdapter().getItemCount() == 6 + 12);
		assertEquals("加载完成", text(main.findViewById(R.id.tv_more)));

		rv.scrollToPosition(0);
		idle(100);
		// Renaming goods 1 on the server before the pull-down proves that position 6 is rebuilt
		// from fresh data. It also proves that clicking that row passes a GoodsDetail with id "1".
		server.data().find("goods", "goods_id", "1").put("goods_name", "庚申猴票");
		pullDown(main.findViewById(R.id.pull_refresh_recycler_view));
		await(() -> rv.getAdapter().getItemCount() == 6 + 10);
		idle(100);
		rv.scrollToPosition(6);
		idle(100);
		assertTrue(text(rv.findViewHolderForAdapterPosition(6).itemView).contains("庚申猴票"));
		rv.findViewHolderForAdapterPosition(6).itemView.performClick();
		GoodsDetail good = (GoodsDetail) started(main).getSerializableExtra("good");
		assertEquals("1", good.getGoods_id());

		// Back at the top, each header button starts one screen. The coin starts
		// MiscellaneousActivity with isChecked 1, the title starts a search with search_location
		// "0", and the message icon starts LoginActivity because nobody is logged in. The sign
		// button starts a page whose url contains signin.html.
		rv.scrollToPosition(0);
		idle(100);
		click(main, R.id.ibtn_coin);
		Intent misc = started(main);
		assertEquals(MiscellaneousActivity.class.getName(), startedClass(misc));
		assertEquals(1, misc.getIntExtra("isChecked", -1));
		click(main, R.id.tv_title);
		assertEquals("0", started(main).getStringExtra("search_location"));
		click(main, R.id.iv_jishiliao);
		assertEquals(LoginActivity.class.getName(), startedClass(started(main)));
		click(main, R.id.ibtn_sign);
		assertTrue(started(main).getStringExtra("url").contains("signin.html"));
	}

	@Test
	public void picksPanelsOpenTheirSideAndShowOnlyTheirTab() {
		MainActivity main = launch();
		RecyclerView rv = waterfall(main);
		await(() -> rv.getAdapter().getItemCount() == 6 + 10);
		rv.scrollToPosition(3);
		idle(100);
		// Positions 3 and 4 hold the two BuySelView panels. Their more links start a list with
		// isBuy "1" and "0" respectively, and the first click waits until tv_more has a listener.
		BuySelView buy = (BuySelView) rv.findViewHolderForAdapterPosition(3).itemView;
		await(buy.getTv_more()::hasOnClickListeners);
		buy.getTv_more().performClick();
		assertEquals("1", started(main).getStringExtra("isBuy"));
		rv.scrollToPosition(4);
		idle(100);
		BuySelView sell = (BuySelView) rv.findViewHolderForAdapterPosition(4).itemView;
		sell.getTv_more().performClick();
		assertEquals("0", started(main).getStringExtra("isBuy"));

		// 推荐 has four goods for sale, 邮票 three.
		assertEquals(View.VISIBLE, sell.findViewById(R.id.item_4).getVisibility());
		// After rb_stamp, item_3 shows and item_4 does not, so only as many item rows are visible
		// as the chosen tab has goods.
		sell.findViewById(R.id.rb_stamp).performClick();
		assertEquals(View.VISIBLE, sell.findViewById(R.id.item_3).getVisibility());
		assertTrue(sell.findViewById(R.id.item_4).getVisibility() != View.VISIBLE);
	}

	@Test
	public void categoriesTabOpensACategory() {
		MainActivity main = launch();
		click(main, R.id.rb_classify);
		ListView groups = (ListView) main.findViewById(R.id.lv_fication);
		// The wait covers both an adapter that is still null and one that is still empty.
		await(() -> groups.getAdapter() != null && groups.getAdapter().getCount() > 0);
		assertEquals("邮票", text(groups.getAdapter().getView(0, null, groups).findViewById(R.id.tv_title)));
		// Row 0 is a group header whose tv_title names the group. Row 1 holds category cells, and
		// tapping its left cell starts ClassifyListActivity with gc_id "101".
		View row = groups.getAdapter().getView(1, null, groups);
		assertEquals("纪特邮票", text(row.findViewById(R.id.tv_lef)));
		row.findViewById(R.id.tv_lef).performClick();
		Intent list = started(main);
		assertEquals(ClassifyListActivity.class.getName(), startedClass(list));
		assertEquals("101", list.getStringExtra("gc_id"));
	}

	@Test
	public void cartPageLogsInAndPays() {
		logIn("13800000001", "123456");
		MainActivity main = launch();
		click(main, R.id.rb_selected);
		WebView cart = (WebView) main.findViewById(R.id.wb_base);
		// The WebView's client is driven directly with retvalue: URLs. toLog starts LoginActivity,
		// and a toPayfor request here ends with the pay-failure toast.
		assertTrue(shadowOf(cart).getLastLoadedUrl().startsWith("https://"));
		assertTrue(shadowOf(cart).getLastLoadedUrl().contains("car_selected.html"));
		shadowOf(cart).getWebViewClient().shouldOverrideUrlLoading(cart, "retvalue:toLog");
		assertEquals(LoginActivity.class.getName(), startedClass(started(main)));
		shadowOf(cart).getWebViewClient().shouldOverrideUrlLoading(cart, "retvalue:toPayfor:P20261218001:buy:9");
		awaitToast("支付失败");
	}

	@Test
	public void mineTabShowsTheMember() {
		MainActivity main = launch();
		click(main, R.id.rb_mine);
		// Before login, the avatar on the mine tab starts LoginActivity. The test then logs in and
		// launches a fresh MainActivity, so the tab shows rl_already_logged filled with the
		// member's profile.
		click(main, R.id.image_login);
		assertEquals(LoginActivity.class.getName(), startedClass(started(main)));

		logIn("13800000001", "123456");
		MainActivity again = launch();
		click(again, R.id.rb_mine);
		await(() -> text(again.findViewById(R.id.tv_name)).equals("张藏友"));
		assertEquals(View.VISIBLE, again.findViewById(R.id.rl_already_logged).getVisibility());
		assertEquals("个人信息已完成80 >", text(again.findViewById(R.id.tv_info_pre)));
		assertNotNull(((TextView) again.findViewById(R.id.tv_grade)).getCompoundDrawables()[2]);
		// Each row id is paired by index with the screen class it must start. The wallet and
		// tv_bottoma entries are checked separately because they start web pages, whose url is
		// compared instead of a class.
		int[][] rows = { { R.id.im_set_up }, { R.id.tv_info_pre }, { R.id.mine_receiving_goods } };
		String[] screens = { SetUpActivity.class.getName(), InformationActivity.class.getName(), BuySaleActivity.class.getName() };
		for (int i = 0; i < rows.length; i++) {
			click(again, rows[i][0]);
			assertEquals(screens[i], startedClass(started(again)));
		}
		click(again, R.id.mine_wallet);
		String wallet = started(again).getStringExtra("url");
		assertTrue(wallet.startsWith("https://") && wallet.contains("mine_beans.html"));
		again.findViewById(R.id.mine_check).findViewById(R.id.tv_bottoma).performClick();
		assertTrue(started(again).getStringExtra("url").contains("mine_buy_pay.html"));
	}

	@Test
	public void mineTabLeftBeforeTheProfileArrives() {
		logIn("13800000001", "123456");
		MainActivity main = launch();
		TextView name;
		// The click and the close both run while this thread holds the server object's monitor.
		// The name view is captured before the close, so the final await checks that the profile
		// still fills it after the screen is gone.
		synchronized (server) {
			click(main, R.id.rb_mine);
			idle(100);
			name = (TextView) main.findViewById(R.id.rl_already_logged).findViewById(R.id.tv_name);
			close(main);
		}
		await(() -> text(name).equals("张藏友"));
		idle(100);
	}

	@Test
	public void webPagesActOnTheirLinks() {
		// Without a login, toMsn starts LoginActivity, and toApplyAd starts an Intent with a tel:
		// URI built from the text after the colon. toCart and wcFriend answer with toasts, and
		// toMineApp sets BACK_INDEX to 3 and finishes the page.
		WebViewActivity page = open(WebViewActivity.class, new Intent().putExtra("url", "http://www.app.example/web/page.html"));
		WebView web = (WebView) page.findViewById(R.id.web_details);
		assertEquals("http://www.app.example/web/page.html", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "retvalue:toMsn:13800000003");
		assertEquals(LoginActivity.class.getName(), startedClass(started(page)));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "retvalue:toApplyAd:4001234567");
		assertEquals("tel:4001234567", started(page).getDataString());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "retvalue:toCart");
		awaitToast("去购物车");
		passToasts();
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "retvalue:wcFriend");
		awaitToast("分享成功");
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "retvalue:toMineApp");
		assertEquals(3, MainActivity.BACK_INDEX);
		assertTrue(page.isFinishing());

		// After login, the same toMsn starts ChatActivity. publishPage finishes only the web page
		// and leaves the PlueActivity that was opened before it running.
		logIn("13800000001", "123456");
		PlueActivity plue = open(PlueActivity.class);
		WebViewActivity other = open(WebViewActivity.class, new Intent().putExtra("url", "http://www.app.example/web/other.html"));
		WebView web2 = (WebView) other.findViewById(R.id.web_details);
		shadowOf(web2).getWebViewClient().shouldOverrideUrlLoading(web2, "retvalue:toMsn:13800000003");
		assertEquals(ChatActivity.class.getName(), startedClass(started(other)));
		shadowOf(web2).getWebViewClient().shouldOverrideUrlLoading(web2, "retvalue:publishPage");
		assertTrue(other.isFinishing());
		assertTrue(!plue.isFinishing());
	}
}
