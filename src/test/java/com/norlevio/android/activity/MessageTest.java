/*
 * Reaches the message centre through the main screen's message icon after logging in, then checks
 * its four category rows, their unread badges and the notice list behind the first row.
 * openNotices builds on openCentre's screen and waits for the first page of ten notices. list digs
 * the NorlevioPullToRefresh out as the first child of ll_content.
 */
package com.norlevio.android.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norlevio.android.R;
import com.norlevio.android.ShopTestCase;
import com.norlevio.android.view.NorlevioPullToRefresh;
import com.umeng.socialize.ShareAction;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends ShopTestCase {

	private MessageCenterActivity openCentre() {
		logIn("13800000001", "123456");
		MainActivity main = open(MainActivity.class);
		click(main, R.id.iv_jishiliao);
		MessageCenterActivity centre = follow(main, MessageCenterActivity.class);
		// Waiting for all four rows means the category reply has been laid out before any badge is
		// read.
		await(() -> rows(centre).getChildCount() == 4);
		return centre;
	}

	private static LinearLayout rows(MessageCenterActivity centre) {
		return (LinearLayout) centre.findViewById(R.id.ll_message);
	}

	private static String unread(MessageCenterActivity centre, int row) {
		return text(rows(centre).getChildAt(row).findViewById(R.id.tv_unread));
	}

	private NoticeActivity openNotices(MessageCenterActivity centre) {
		rows(centre).getChildAt(0).performClick();
		NoticeActivity notices = follow(centre, NoticeActivity.class);
		await(() -> list(notices).getData().size() == 10);
		return notices;
	}

	private static NorlevioPullToRefresh list(NoticeActivity notices) {
		return (NorlevioPullToRefresh) ((LinearLayout) notices.findViewById(R.id.ll_content)).getChildAt(0);
	}

	@Test
	public void showsTheCategoriesWithTheirUnreadCounts() {
		MessageCenterActivity centre = openCentre();
		assertEquals("巨藏公告", text(rows(centre).getChildAt(0).findViewById(R.id.tv_name)));
		assertEquals("12", unread(centre, 0));
		assertEquals("3", unread(centre, 1));
		// The fourth row hides its badge with INVISIBLE, and tapping it starts a chat with userId
		// service001.
		assertEquals(View.INVISIBLE, rows(centre).getChildAt(3).findViewById(R.id.tv_unread).getVisibility());
		rows(centre).getChildAt(3).performClick();
		assertEquals("service001", started(centre).getStringExtra("userId"));
	}

	@Test
	public void pagesThroughTheNotices() {
		NoticeActivity notices = openNotices(openCentre());
		ListView lv = list(notices).getListView();
		// Each pull-up is made from the last row. The first adds two notices, taking the count
		// from 10 to 12. The second finds none and shows the no-more toast while the count stays
		// at 12. Scrolling back to the top and pulling down reloads only the first page of 10.
		lv.setSelection(lv.getCount() - 1);
		idle(100);
		pullUp(list(notices).getmRefresh());
		await(() -> list(notices).getData().size() == 12);
		lv.setSelection(lv.getCount() - 1);
		idle(100);
		pullUp(list(notices).getmRefresh());
		awaitToast("没有更多数据了...");
		assertEquals(12, list(notices).getData().size());
		passToasts();
		lv.smoothScrollToPosition(0);
		idle(2000);
		pullDown(list(notices).getmRefresh());
		await(() -> list(notices).getData().size() == 10);
	}

	@Test
	public void readsANoticeAndSharesIt() {
		MessageCenterActivity centre = openCentre();
		NoticeActivity notices = openNotices(centre);
		ListView lv = list(notices).getListView();
		// Opening notice 1 loads its page by id. Resuming the centre then refreshes row 0's unread
		// count from 12 to 11.
		lv.getAdapter().getView(1, null, lv).performClick();
		WebViewTitleActivity page = follow(notices, WebViewTitleActivity.class);
		String url = "http://www.shop.example/jcweb/Public/App/tmpl/Notice/notice.html?id=1";
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_details)).getLastLoadedUrl());
		resume(centre);
		await(() -> unread(centre, 0).equals("11"));

		click(page, R.id.ll_right);
		// Sharing from the title bar's menu records the share in ShareAction.SHARED, and its
		// newest entry must contain the notice URL.
		popup().getContentView().findViewById(R.id.tv_wx).performClick();
		awaitToast("分享成功");
		assertTrue(ShareAction.SHARED.get(ShareAction.SHARED.size() - 1).contains(url));
	}
}
