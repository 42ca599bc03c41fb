/*
 * Edits the logged-in member's profile through InformationActivity and AuthenticationActivity,
 * checking the screen, the stored UserManager user and the fake server's member record. Text
 * fields are edited in a CustomDialog, choices in a popup, and the birthday in a DatePicker
 * dialog. Pictures go through pick, crop and camera intents that the test answers in place of
 * other apps. Two seeded members are used; 13800000002's store_name starts empty.
 */
package com.norlevio.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norlevio.android.R;
import com.norlevio.android.ShopTestCase;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.net.UrlUtils;
import com.norlevio.android.util.SharedPreferenceManager;
import com.norlevio.android.view.CustomDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends ShopTestCase {

	private void enter(String text) {
		// Takes the newest dialog shown as the edit box, so the caller must first click the row
		// that opens it.
		CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.et_content)).setText(text);
		dialog.findViewById(R.id.bt_ok).performClick();
	}

	private String shown(android.app.Activity info, int id) {
		return text(info.findViewById(id));
	}

	/** Takes a photo for the slot with the camera. */
	private void shoot(AuthenticationActivity auth, int slot) throws IOException {
		click(auth, slot);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, takePhoto(auth).getAction());
	}

	@Test
	public void showsAndEditsPersonalInformation() {
		logIn("13800000001", "123456");
		InformationActivity info = open(InformationActivity.class);
		await(() -> shown(info, R.id.tv_name).equals("张藏友"));
		assertEquals("13800000001", shown(info, R.id.tv_phone));
		assertEquals("男", shown(info, R.id.tv_gender));
		assertEquals("张记邮币", shown(info, R.id.tv_store_name));

		click(info, R.id.rl_name);
		enter("老张");
		awaitToast("修改成功");
		assertEquals("老张", shown(info, R.id.tv_name));
		passToasts();
		click(info, R.id.rl_gender);
		// The gender popup's btn_take_photo button switches the gender shown from 男 to 女.
		popup().getContentView().findViewById(R.id.btn_take_photo).performClick();
		awaitToast("修改成功");
		assertEquals("女", shown(info, R.id.tv_gender));
		passToasts();
		click(info, R.id.rl_birthday);
		// DatePicker months count from 0, so updateDate(1988, 7, 18) picks the eighth month, which
		// is shown as 1988-08-18.
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class).updateDate(1988, 7, 18);
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		awaitToast("修改成功");
		assertEquals("1988-08-18", shown(info, R.id.tv_birthday));

		// The screen shows its cached copy first, so the first reopening refreshes that copy.
		open(InformationActivity.class);
		// String.valueOf turns a missing cache entry into the text "null", so the wait keeps
		// polling instead of failing on null. The next opening shows the new values only once this
		// copy holds the new name.
		await(() -> String.valueOf(SharedPreferenceManager.getString(UrlUtils.URL_PERSONAL_INFORMATION + "1")).contains("老张"));
		InformationActivity again = open(InformationActivity.class);
		await(() -> shown(again, R.id.tv_name).equals("老张") && shown(again, R.id.tv_gender).equals("女"));
		assertEquals("1988-08-18", shown(again, R.id.tv_birthday));
	}

	@Test
	public void refusesEmptyEntries() {
		logIn("13800000002", "654321");
		InformationActivity info = open(InformationActivity.class);
		await(() -> shown(info, R.id.tv_name).equals("李藏友"));
		// Each row gets an empty entry and must answer with its own refusal. Afterwards the name
		// is unchanged and the server's store_name is still "".
		int[] rows = { R.id.rl_name, R.id.rl_truename, R.id.rl_store_name };
		String[] answers = { "昵称不能为空", "真实姓名不能为空", "店铺名称不能为空" };
		for (int i = 0; i < rows.length; i++) {
			click(info, rows[i]);
			enter("");
			awaitToast(answers[i]);
			passToasts();
		}
		assertEquals("李藏友", shown(info, R.id.tv_name));
		assertEquals("", server.data().memberByMobile("13800000002").getString("store_name"));
	}

	@Test
	public void changesTheAvatar() {
		logIn("13800000001", "123456");
		InformationActivity info = open(InformationActivity.class);
		click(info, R.id.image_touxiang);
		popup().getContentView().findViewById(R.id.btn_pick_photo).performClick();
		// The avatar goes through pick, then crop. The album answer is a content URI, and the crop
		// answer is a 160 by 160 bitmap in the data extra. The upload leaves the member's avatar
		// under the fake server's upload path.
		assertEquals(Intent.ACTION_PICK, shadowOf(info).peekNextStartedActivityForResult().intent.getAction());
		answer(info, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(info).peekNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		answer(info, android.app.Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888)));
		awaitToast("头像修改成功");
		String avatar = server.data().memberByMobile("13800000001").getString("member_avatar");
		assertTrue(avatar.startsWith("http://127.0.0.1/upload/"));
	}

	@Test
	public void namesTheShopOnce() {
		logIn("13800000002", "654321");
		InformationActivity info = open(InformationActivity.class);
		await(() -> shown(info, R.id.tv_name).equals("李藏友"));
		// img_right_1 shows that the store name can still be edited. Once it is set, the stored
		// profile completion becomes 40, and a second click opens no new dialog, so the name can
		// be given only once.
		assertEquals(View.VISIBLE, info.findViewById(R.id.img_right_1).getVisibility());
		click(info, R.id.rl_store_name);
		enter("李记钱币");
		await(() -> shown(info, R.id.tv_store_name).equals("李记钱币"));
		JSONObject member = server.data().memberByMobile("13800000002");
		assertEquals("李记钱币", member.getString("store_name"));
		assertEquals(Integer.valueOf(40), UserManager.getInstance().getUser().getInfo_pre());

		int dialogs = ShadowDialog.getShownDialogs().size();
		click(info, R.id.rl_store_name);
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void uploadsACredential() throws IOException {
		logIn("13800000001", "123456");
		InformationActivity info = open(InformationActivity.class);
		click(info, R.id.rl_authentication);
		AuthenticationActivity auth = follow(info, AuthenticationActivity.class);
		// The ID slot is already certified while the yichen slot is not. Shooting yichen and
		// sending it marks credit entry 1 with state "2" and shows tv_shenhe_2.
		await(() -> shown(auth, R.id.tv_yangzhao_id).equals("已认证"));
		assertNotEquals("已认证", shown(auth, R.id.tv_yangzhao_yichen));

		shoot(auth, R.id.image_yichen);
		click(auth, R.id.btn_build);
		awaitToast("上传成功，等待审核");
		assertEquals(View.VISIBLE, auth.findViewById(R.id.tv_shenhe_2).getVisibility());
		JSONObject slot = server.data().memberByMobile("13800000001").getJSONArray("credit").getJSONObject(1);
		assertEquals("2", slot.getString("state"));
		passToasts();

		// A picture the album no longer has is not counted, nor is a slot sent before.
		click(auth, R.id.image_business_license);
		// Only the freshly shot hudong picture goes out here. tv_shenhe_3 shows, tv_shenhe_4 stays
		// gone, and btn_build remains visible.
		popup().getContentView().findViewById(R.id.btn_pick_photo).performClick();
		answer(auth, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		shoot(auth, R.id.image_hudong);
		click(auth, R.id.btn_build);
		awaitToast("上传成功，等待审核");
		assertEquals(View.VISIBLE, auth.findViewById(R.id.tv_shenhe_3).getVisibility());
		assertEquals(View.GONE, auth.findViewById(R.id.tv_shenhe_4).getVisibility());
		assertEquals(View.VISIBLE, auth.findViewById(R.id.btn_build).getVisibility());

		// A newly opened screen still shows slot 2 under review and no longer lets image_yichen be
		// clicked.
		AuthenticationActivity again = open(AuthenticationActivity.class);
		await(() -> again.findViewById(R.id.tv_shenhe_2).getVisibility() == View.VISIBLE);
		assertFalse(again.findViewById(R.id.image_yichen).hasOnClickListeners());
	}

	@Test
	public void showsTheHelpPage() {
		HelpActivity help = open(HelpActivity.class);
		// The help text is checked by searching all text under the window's decor view.
		assertTrue(text(help.getWindow().getDecorView()).contains("最多添加5个标签"));
	}
}
