/*
 * Drives the goods detail screen under Robolectric, opening it with an intent that carries a
 * GoodsDetail and then checking its three pager pages, its bar buttons and the screens those
 * buttons start. The helpers build that intent, reach a page's fragment view by index and find
 * views in the screen's own bar; openSellersGoods hands back a screen only once page 0 shows the
 * seller's shop. Tests that need an account call logIn before opening the screen. Results are read
 * from the server's data tables, from toasts and from the intents that clicks start.
 */
package com.norlevio.android.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.norlevio.android.R;
import com.norlevio.android.ShopTestCase;
import com.norlevio.android.entitiy.GoodsDetail;
import com.norlevio.android.sellcollection.AllCollectionByUserActivity;
import com.norlevio.android.sellcollection.RealNameAuthenticationActivity;
import com.norlevio.android.sellcollection.SellDetailActivity;
import com.norlevio.android.sellcollection.SellHeadView2;
import com.norlevio.android.sellcollection.SellHeadView3;
import com.norlevio.android.sellcollection.ShowBigPictrueActivity;
import com.norlevio.android.view.CollectionDetailGallery;
import com.norlevio.android.view.NorlevioPullToRefresh;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test runs on a 360dp wide, 2400dp high configuration.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class SellDetailTest extends ShopTestCase {

	/** Opens a goods as the home page does: from its card. */
	private SellDetailActivity openGoods(String id, String title) {
		GoodsDetail good = new GoodsDetail();
		good.setGoods_id(id);
		good.setIs_buy("0");
		good.setTitle(title);
		// The url ends in the goods id, so id "4" gives "...goods.html?goods_id=4".
		good.setUrl("http://www.shop.example/jcweb/Public/App/tmpl/Goods/goods.html?goods_id=" + id);
		return open(SellDetailActivity.class, new Intent().putExtra("good", good));
	}

	private static View page(SellDetailActivity detail, int index) {
		// The cast requires a FragmentPagerAdapter, and the result is null while the fragment has
		// no view yet. Index 0 is the head with the shop, 1 the detail page and 2 the comments.
		return ((FragmentPagerAdapter) ((ViewPager) detail.findViewById(R.id.vp)).getAdapter()).getItem(index).getView();
	}

	/** The view of the screen's own bar, not of the hidden common title. */
	private static View bar(SellDetailActivity detail, int id) {
		// The search is limited to ll_content, so an id that the hidden common title also uses
		// resolves to this bar's view.
		return detail.findViewById(R.id.ll_content).findViewById(id);
	}

	private SellDetailActivity openSellersGoods() {
		SellDetailActivity detail = openGoods("4", "建国钞纪念币");
		// Callers rely on page 0 already showing the seller's shop; the message test shows a click
		// made before that point gets a "please wait" toast instead.
		await(() -> text(page(detail, 0)).contains("王氏钱庄"));
		return detail;
	}

	@Test
	public void showsTheGoodsWithItsShopDetailsAndComments() {
		SellDetailActivity detail = openGoods("1", "1980年猴票");
		await(() -> text(page(detail, 0)).contains("庚申年猴票") && text(page(detail, 0)).contains("张记邮币"));
		await(() -> text(page(detail, 1)).contains("品相：全品"));
		// The rb_all label of the comments page carries the comment count, which is 3 for goods
		// "1".
		await(() -> text(page(detail, 2).findViewById(R.id.rb_all)).contains("3"));
		click(detail, R.id.rb_detail);
		// The detail tab selects pager page 1.
		assertEquals(1, ((ViewPager) detail.findViewById(R.id.vp)).getCurrentItem());

		CollectionDetailGallery gallery = (CollectionDetailGallery) page(detail, 1).findViewById(R.id.gallery_img);
		gallery.getChildAt(0).performClick();
		ShowBigPictrueActivity big = follow(detail, ShowBigPictrueActivity.class);
		// Clicking the first gallery image opens the big picture screen at "1/2", the first of two
		// images.
		assertEquals("1/2", text(big.findViewById(R.id.tv_position)));

		// A fling that ends at the bottom of the detail page offers the way back to the top.
		ScrollView scroll = (ScrollView) page(detail, 1).findViewById(R.id.scrollview);
		// The touch is placed 10 pixels above the bottom of the scroll content.
		float y = scroll.getChildAt(0).getHeight() - 10;
		long t = SystemClock.uptimeMillis();
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		// DOWN and UP fall at the same point 50 ms apart, and ScrollView clamps the scrollTo to
		// its largest offset, so the gesture ends at the bottom.
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		idle(100);
		assertEquals(View.VISIBLE, page(detail, 1).findViewById(R.id.iv_top).getVisibility());
	}

	@Test
	public void allCommentsOpenOnTheScreenInFront() {
		SellDetailActivity first = openGoods("1", "1980年猴票");
		View all = find(page(first, 0), SellHeadView2.class).findViewById(R.id.bt_all);
		await(all::hasOnClickListeners);
		// A second detail screen is opened before the click. This checks that the button of the
		// first screen still moves the first screen's pager to page 2 and leaves the newer screen
		// on page 0.
		SellDetailActivity second = openGoods("4", "建国钞纪念币");
		resume(first);
		idle(100);
		all.performClick();
		assertEquals(2, ((ViewPager) first.findViewById(R.id.vp)).getCurrentItem());
		assertEquals(0, ((ViewPager) second.findViewById(R.id.vp)).getCurrentItem());
	}

	@Test
	public void followsAndUnfollowsTheGoods() {
		SellDetailActivity guest = openGoods("4", "建国钞纪念币");
		click(guest, R.id.tv_guanzhu);
		// Without a sign-in, follow starts the login screen.
		assertEquals(LoginActivity.class.getName(), started(guest).getComponent().getClassName());

		logIn("13800000001", "123456");
		SellDetailActivity detail = openGoods("4", "建国钞纪念币");
		click(detail, R.id.tv_guanzhu);
		awaitToast("关注成功");
		passToasts();
		// One follow adds exactly one row to goods_follows.
		assertEquals(1, server.data().table("goods_follows").size());
		SellDetailActivity again = openGoods("4", "建国钞纪念币");
		TextView follow = (TextView) again.findViewById(R.id.tv_guanzhu);
		// Index 1 of getCompoundDrawables is the top drawable, which shows the followed icon once
		// the reopened screen has loaded the follow state.
		await(() -> shadowOf(follow.getCompoundDrawables()[1]).getCreatedFromResId() == R.drawable.guanzhu);
		click(again, R.id.tv_guanzhu);
		awaitToast("取消关注成功");
		// Unfollowing removes the row again.
		assertTrue(server.data().table("goods_follows").isEmpty());
	}

	@Test
	public void addsToTheCartUpToNinetyNine() {
		logIn("13800000001", "123456");
		SellDetailActivity detail = openGoods("4", "建国钞纪念币");
		click(detail, R.id.tv_join);
		awaitToast("已加入购物车");
		// The count badge on the cart button shows 1 after the first add.
		assertEquals("1", text(detail.findViewById(R.id.rl_gouwuche).findViewById(R.id.tv_number)));
		passToasts();
		// The cart line is set to 99 directly in the server data, so the next add is refused with
		// the 99 limit.
		server.data().table("cart_lines").get(0).put("goods_num", 99);
		click(detail, R.id.tv_join);
		awaitToast("数量不能超过99");
		click(detail, R.id.rl_gouwuche);
		// The cart button opens a web screen whose url names the selected-cart page.
		assertTrue(started(detail).getStringExtra("url").contains("car_selected.html"));
	}

	@Test
	public void sendsAMessageToTheSeller() {
		logIn("13800000001", "123456");
		SellDetailActivity detail = openSellersGoods();
		click(detail, R.id.tv_msg);
		confirmDialog();
		awaitToast("短信已发送");
		JSONObject sent = server.data().table("seller_messages").get(0);
		// The message goes to seller "3", the owner of goods "4", with the fixed text the app
		// sends.
		assertEquals("3", sent.getString("to"));
		assertEquals("亲，我对您的藏品有意，请快点上线呦！", sent.getString("content"));
		passToasts();

		// Before the seller's details arrive.
		synchronized (server) {
			SellDetailActivity early = openGoods("4", "建国钞纪念币");
			click(early, R.id.tv_msg);
			// toast() is read straight after the click, without waiting, while this thread holds
			// the lock on server.
			assertEquals("未获取到商家信息，请稍等", toast());
		}
	}

	@Test
	public void chatsWithTheSeller() {
		logIn("13800000001", "123456");
		SellDetailActivity own = openGoods("1", "1980年猴票");
		await(() -> text(page(own, 0)).contains("张记邮币"));
		click(own, R.id.tv_im);
		// Goods "1" belongs to the signed-in user's own shop, so chat is refused with a toast.
		assertEquals("不能与自己对话", toast());
		passToasts();

		SellDetailActivity detail = openSellersGoods();
		click(detail, R.id.tv_im);
		Intent chat = started(detail);
		// The chat intent names the seller by the account number as userId.
		assertEquals("13800000003", chat.getStringExtra("userId"));

		open(ChatActivity.class, chat);
		SellDetailActivity again = openSellersGoods();
		click(again, R.id.tv_im);
		assertTrue(again.isFinishing());
		// After the chat screen has been opened, a second IM click finishes the detail screen. The
		// conversation with the seller then holds two messages.
		assertEquals(2, EMChatManager.getInstance().getConversation("13800000003").getAllMessages().size());
	}

	@Test
	public void sharesTheGoods() {
		SellDetailActivity detail = openGoods("4", "建国钞纪念币");
		bar(detail, R.id.ll_right).performClick();
		// The share button of the screen's own bar opens a popup whose QQ option shares directly.
		popup().getContentView().findViewById(R.id.tv_qq).performClick();
		awaitToast("分享成功");
		// The newest recorded share starts with the platform and the goods title, separated by
		// "|".
		assertTrue(ShareAction.SHARED.get(ShareAction.SHARED.size() - 1).startsWith("QQ|建国钞纪念币|"));
	}

	@Test
	public void opensTheSellersShopAndFollowsIt() {
		logIn("13800000001", "123456");
		SellDetailActivity detail = openSellersGoods();
		// The button of the seller head (SellHeadView3) opens the seller's shop screen, titled
		// with the shop name.
		find(page(detail, 0), SellHeadView3.class).findViewById(R.id.bt_all).performClick();
		AllCollectionByUserActivity shop = follow(detail, AllCollectionByUserActivity.class);
		assertEquals("王氏钱庄", text(shop.findViewById(R.id.common_title_txt)));
		NorlevioPullToRefresh stamps = find(((ViewPager) shop.findViewById(R.id.vp)).getChildAt(0), NorlevioPullToRefresh.class);
		await(() -> stamps.getData().size() == 2);
		ListView lv = stamps.getListView();
		// performItemClick receives the row view, position 1 and id 1. Clicking the second goods
		// opens its detail screen.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		assertEquals(SellDetailActivity.class.getName(), started(shop).getComponent().getClassName());

		click(shop, R.id.ll_right);
		awaitToast("收藏成功");
		// The right bar button toggles the shop's collection state, and the label follows each
		// successful answer.
		assertEquals("已收藏", text(shop.findViewById(R.id.tv_shoucang)));
		passToasts();
		click(shop, R.id.ll_right);
		awaitToast("取消收藏成功");
		assertEquals("收藏", text(shop.findViewById(R.id.tv_shoucang)));
	}

	@Test
	public void showsTheSellersCredentials() {
		logIn("13800000001", "123456");
		SellDetailActivity detail = openSellersGoods();
		find(page(detail, 0), SellHeadView3.class).findViewById(R.id.img_fangdajing).performClick();
		RealNameAuthenticationActivity credits = follow(detail, RealNameAuthenticationActivity.class);
		ListView lv = (ListView) credits.findViewById(R.id.lv);
		// The adapter can be null before the credentials load, hence the null check before
		// counting four rows.
		await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 4);
		View hidden = lv.getAdapter().getView(2, null, lv);
		assertEquals(View.VISIBLE, hidden.findViewById(R.id.tv_xing).getVisibility());
		// Row 2 is a hidden credential. It shows the tv_xing mark and has no click listener.
		assertFalse(hidden.hasOnClickListeners());
		lv.getAdapter().getView(0, null, lv).performClick();
		Intent big = started(credits);
		// Row 0 opens its image by url in the big picture screen, at "1/1".
		assertEquals("http://127.0.0.1/upload/credit-3-1.jpg", big.getStringExtra("image_url"));
		PublishBigPicActivity picture = open(PublishBigPicActivity.class, big);
		assertEquals("1/1", text(picture.findViewById(R.id.tv_position)));

		View reused = lv.getAdapter().getView(0, null, lv);
		lv.getAdapter().getView(2, reused, lv);
		// Passing row 0's view, which has a listener, as convertView for row 2 must clear that
		// listener, so a recycled row cannot open a hidden image.
		assertFalse(reused.hasOnClickListeners());
	}
}
