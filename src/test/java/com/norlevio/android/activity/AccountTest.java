/*
 * Drives the login, registration, password-recovery, password-change and settings screens end to
 * end against the fake server exposed as server, checking toasts, finishing screens and stored
 * member records. Each test opens a screen, types into views by resource id, clicks, and waits for
 * the expected toast, calling passToasts before the next one is awaited. SMS codes are read back
 * from server.sms() for the number used, never assumed.
 */
package com.norlevio.android.activity;

import android.os.Environment;

import com.norlevio.android.R;
import com.norlevio.android.ShopTestCase;
import com.norlevio.android.app.UserManager;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountTest extends ShopTestCase {

	@Test
	public void registersAndThenLogsIn() {
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.btn_land_right);
		RegisterActivity register = follow(login, RegisterActivity.class);
		type(register, R.id.et_phone, "13900000009");
		click(register, R.id.btn_get_code);
		awaitToast("验证码已发送");
		// The code comes from the fake SMS side for this very number, so the typed code is exactly
		// the one the server sent.
		type(register, R.id.et_code, server.sms().lastCode("13900000009"));
		type(register, R.id.et_pwd, "abcdef");
		type(register, R.id.et_confirm_pwd, "abcdef");
		click(register, R.id.btn_register);
		awaitToast("注册成功");
		passToasts();
		// A successful registration finishes the register screen; logging in with the new
		// credentials is done separately through logIn.
		assertTrue(register.isFinishing());

		logIn("13900000009", "abcdef");
		assertTrue(UserManager.getInstance().isLogin());
	}

	@Test
	public void registerRefusesBadInput() {
		RegisterActivity register = open(RegisterActivity.class);
		type(register, R.id.et_phone, "139000");
		click(register, R.id.btn_get_code);
		awaitToast("手机号不正确");
		passToasts();
		type(register, R.id.et_phone, "13900000009");
		click(register, R.id.btn_get_code);
		awaitToast("验证码已发送");
		passToasts();
		String code = server.sms().lastCode("13900000009");
		// Each row is phone, code, password, confirmation and expected toast. The first row picks
		// a code that can never match the real one: 222222 if the sent code is 111111, otherwise
		// 111111. The rest try a ten-digit number, a code sent to another number, a five-character
		// password and a mismatched confirmation.
		String[][] tries = {
				{ "13900000009", code.equals("111111") ? "222222" : "111111", "abcdef", "abcdef", "验证码不正确" },
				{ "1390000000", code, "abcdef", "abcdef", "手机号不正确" },
				{ "13900000008", code, "abcdef", "abcdef", "验证码不正确" },
				{ "13900000009", code, "abcde", "abcde", "密码为6-12位" },
				{ "13900000009", code, "abcdef", "abcdeg", "两次密码不一致" } };
		for (String[] t : tries) {
			type(register, R.id.et_phone, t[0]);
			type(register, R.id.et_code, t[1]);
			type(register, R.id.et_pwd, t[2]);
			type(register, R.id.et_confirm_pwd, t[3]);
			click(register, R.id.btn_register);
			awaitToast(t[4]);
			passToasts();
		}
		// None of the refused attempts may have created the member on the server.
		assertNull(server.data().memberByMobile("13900000009"));

		// This number belongs to a seeded member, so a valid code and password still end in the
		// already-registered toast.
		type(register, R.id.et_phone, "13800000001");
		click(register, R.id.btn_get_code);
		awaitToast("验证码已发送");
		passToasts();
		type(register, R.id.et_code, server.sms().lastCode("13800000001"));
		type(register, R.id.et_pwd, "abcdef");
		type(register, R.id.et_confirm_pwd, "abcdef");
		click(register, R.id.btn_register);
		awaitToast("该手机号已注册");
	}

	@Test
	public void resetsAForgottenPassword() {
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.tv_forget_password);
		RetrievePasswordActivity retrieve = follow(login, RetrievePasswordActivity.class);
		type(retrieve, R.id.et_phone, "13800000002");
		click(retrieve, R.id.btn_get_code);
		awaitToast("验证码已发送");
		passToasts();
		type(retrieve, R.id.et_code, server.sms().lastCode("13800000002"));
		click(retrieve, R.id.btn_next);
		NextPasswordActivity next = follow(retrieve, NextPasswordActivity.class);
		// Rows are new password, repeat and expected toast: five characters is too short, then a
		// one-letter mismatch.
		String[][] tries = { { "abcde", "abcde", "密码不能小于6位" }, { "abcdef", "abcdeg", "两次密码不一致" } };
		for (String[] t : tries) {
			type(next, R.id.et_pwd, t[0]);
			type(next, R.id.et_retrieve_pwd, t[1]);
			click(next, R.id.btn_nextStep);
			awaitToast(t[2]);
			passToasts();
		}
		type(next, R.id.et_pwd, "newpass1");
		type(next, R.id.et_retrieve_pwd, "newpass1");
		click(next, R.id.btn_nextStep);
		awaitToast("密码修改成功");
		passToasts();
		// Success closes both recovery screens but leaves login open, so the same login screen is
		// reused below.
		assertTrue(next.isFinishing());
		assertTrue(retrieve.isFinishing());
		assertFalse(login.isFinishing());

		type(login, R.id.et_user, "13800000002");
		// A password other than the new one must be refused before the new one succeeds.
		type(login, R.id.et_pwd, "654321");
		click(login, R.id.bt_login);
		awaitToast("密码错误");
		passToasts();
		type(login, R.id.et_pwd, "newpass1");
		click(login, R.id.bt_login);
		awaitToast("登录成功");
	}

	@Test
	public void changesThePassword() {
		logIn("13800000001", "123456");
		SetUpActivity setUp = open(SetUpActivity.class);
		click(setUp, R.id.rl_modify_pwd);
		ModifyPwdActivity modify = follow(setUp, ModifyPwdActivity.class);
		// Rows are old, new and confirmation passwords with the expected toast: an empty old
		// password, then a wrong one.
		String[][] tries = { { "", "abcdefg", "abcdefg", "密码为空" }, { "1234567", "abcdefg", "abcdefg", "原密码错误" } };
		for (String[] t : tries) {
			type(modify, R.id.et_pwd, t[0]);
			type(modify, R.id.et_new_pwd, t[1]);
			type(modify, R.id.et_confirm, t[2]);
			click(modify, R.id.btn_confirm);
			awaitToast(t[3]);
			passToasts();
		}
		// Only the old password is retyped; the new and confirmation fields still hold abcdefg
		// from the last try.
		type(modify, R.id.et_pwd, "123456");
		click(modify, R.id.btn_confirm);
		awaitToast("密码修改成功");
		assertTrue(modify.isFinishing());
		// The server keeps the password as the digest from ToolUtils.getMD5, so digests are
		// compared.
		assertEquals(server.data().memberByMobile("13800000001").getString("passwd"),
				com.norlevio.android.util.ToolUtils.getMD5("abcdefg"));
	}

	@Test
	public void settingsClearTheCacheAndLogOut() throws IOException {
		// A 2048-byte file under the external image cache gives the settings screen a size in KB
		// to show before cleaning.
		File cached = new File(Environment.getExternalStorageDirectory(), "com.norlevio.android/cache/image/1.jpg");
		cached.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(new byte[2048]);
		}
		logIn("13800000001", "123456");
		SetUpActivity setUp = open(SetUpActivity.class);
		assertTrue(text(setUp.findViewById(R.id.tv_size)).endsWith("KB"));
		click(setUp, R.id.rl_clean);
		confirmDialog();
		// After the confirmed clean the size label is empty and the cached file is gone.
		assertEquals("", text(setUp.findViewById(R.id.tv_size)));
		assertFalse(cached.exists());

		// Logging out needs its own confirmation; the login ends before the settings screen
		// finishes.
		click(setUp, R.id.bt_loginOut);
		confirmDialog();
		awaitToast("退出登录成功");
		assertFalse(UserManager.getInstance().isLogin());
		passToasts();
		assertTrue(setUp.isFinishing());
	}
}
