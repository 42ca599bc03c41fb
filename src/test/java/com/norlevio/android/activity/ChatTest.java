/*
 * Tests chat through EMChatManager of the EaseMob SDK, with OtherDevice playing a second client
 * that signs in and sends messages. Tests log members in and out of the app, open the chat,
 * conversation list and main screens, and check messages, unread counts, vibration and the
 * signed-in-elsewhere dialog. chat opens a conversation, optionally about a goods, and
 * conversation reads the SDK's stored messages.
 */
package com.norlevio.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.OtherDevice;
import com.norlevio.android.R;
import com.norlevio.android.ShopTestCase;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.ease.ui.EaseConversationListFragment;
import com.norlevio.android.ease.utils.ChatRowTrack;
import com.norlevio.android.entitiy.GoodsDetail;
import com.norlevio.android.view.LoginOtherDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends ShopTestCase {

	/**
	 * Numbers of two seeded members; A logs in with 123456 and B with 111111.
	 */
	private static final String A = "13800000001", B = "13800000003";

	private ChatActivity chat(String with, GoodsDetail good) {
		Intent in = new Intent().putExtra("userId", with);
		if (good != null) {
			in.putExtra("good", good);
		}
		return open(ChatActivity.class, in);
	}

	private static ListView messages(ChatActivity chat) {
		return (ListView) chat.findViewById(R.id.message_list);
	}

	private static List<EMMessage> conversation(String with) {
		return EMChatManager.getInstance().getConversation(with).getAllMessages();
	}

	@Test
	public void chatsWithASellerAboutGoods() {
		logIn(A, "123456");
		GoodsDetail good = new GoodsDetail();
		good.setGoods_id("4");
		good.setIs_buy("0");
		good.setTitle("建国钞纪念币");
		good.setPrice("260");
		ChatActivity chat = chat(B, good);
		// With goods attached the chat opens with one row, a ChatRowTrack, before anything is
		// sent.
		await(() -> messages(chat).getCount() == 1);
		assertTrue(messages(chat).getAdapter().getView(0, null, messages(chat)) instanceof ChatRowTrack);
		await(() -> text(chat.findViewById(R.id.tv_title)).equals("王藏友"));

		// Sending an empty input adds nothing, so the conversation keeps its single message.
		click(chat, R.id.btn_send);
		assertEquals(1, conversation(B).size());
		type(chat, R.id.et_sendmessage, "还有货吗？");
		click(chat, R.id.btn_send);
		assertEquals("还有货吗？", conversation(B).get(1).getBody().getMessage());
		assertEquals(2, messages(chat).getCount());

		chat.onBackPressed();
		assertTrue(chat.isFinishing());
	}

	@Test
	public void listsConversationsWithUnreadCounts() throws InterruptedException {
		logIn(A, "123456");
		ChatActivity chat = chat(B, null);
		type(chat, R.id.et_sendmessage, "你好");
		click(chat, R.id.btn_send);
		// A's login is cleared so B can log in on the same app.
		UserManager.getInstance().clearLoginInfo();

		logIn(B, "111111");
		JishiliaoActivity list = open(JishiliaoActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.list);
		await(() -> rows.getCount() == 1);
		// B's unread badge counts A's one message, matching the total.
		assertEquals("1", text(rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_unread_msg_number)));
		assertEquals(1, EaseConversationListFragment.getUnread());

		// A third member writing from another device adds a conversation, vibrates, raises the
		// total to 2 and shows it on the main screen.
		OtherDevice other = new OtherDevice();
		other.signIn("13800000002");
		other.send(B, "在吗");
		await(() -> rows.getCount() == 2);
		assertTrue(shadowOf((Vibrator) list.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertEquals(2, EaseConversationListFragment.getUnread());
		MainActivity main = open(MainActivity.class);
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_jsl).getVisibility());
		assertEquals("2", text(main.findViewById(R.id.tv_jsl)));

		// Opening row 1, the conversation with A, reads it and leaves one unread.
		rows.performItemClick(null, 1, 1);
		ChatActivity reply = follow(list, ChatActivity.class);
		assertEquals(A, reply.getToChatUsername());
		assertEquals(1, EaseConversationListFragment.getUnread());
	}

	@Test
	public void listTakesOfflineMessagesUntilClosed() throws InterruptedException {
		logIn(B, "111111");
		JishiliaoActivity list = open(JishiliaoActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.list);
		// Chat is logged out before the message is sent, so it arrives after B logs in again and
		// the open list picks it up.
		EMChatManager.getInstance().logout();
		OtherDevice other = new OtherDevice();
		other.signIn(A);
		other.send(B, "在吗");
		logIn(B, "111111");
		await(() -> rows.getCount() == 1);

		// Once the list is closed, a new message no longer vibrates.
		close(list);
		other.send(B, "还在吗");
		idle(100);
		assertFalse(shadowOf((Vibrator) list.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void signingInElsewhereLogsOut() throws InterruptedException {
		logIn(A, "123456");
		MainActivity main = open(MainActivity.class);
		await(() -> A.equals(OtherDevice.appUser()));
		// Logging in again as the same member here must not count as elsewhere: after a short wait
		// the login holds and no dialog appears.
		logIn(A, "123456");
		Thread.sleep(300);
		idle(100);
		assertTrue(UserManager.getInstance().isLogin());
		assertFalse(ShadowDialog.getLatestDialog() instanceof LoginOtherDialog);
		// A sign-in from another device ends the login and shows the dialog, whose button opens
		// the login screen.
		new OtherDevice().signIn(A);
		await(() -> ShadowDialog.getLatestDialog() instanceof LoginOtherDialog && ShadowDialog.getLatestDialog().isShowing());
		assertFalse(UserManager.getInstance().isLogin());
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
		assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
	}
}
