/*
 * Drives the login screen through its account field, password field and button, then checks the
 * shared UserManager and SharedPreferenceManager state. One test logs the seeded member in and
 * expects the screen to finish. The other sends rejected inputs to a single screen and expects it
 * to stay open with nobody logged in.
 */
package com.norlevio.android.activity;

import com.norlevio.android.R;
import com.norlevio.android.ShopTestCase;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.util.SharedPreferenceManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends ShopTestCase {

	@Test
	public void seededMemberLogsIn() {
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.et_user, "13800000001");
		type(login, R.id.et_pwd, "123456");
		click(login, R.id.bt_login);

		awaitToast("登录成功");
		assertTrue(UserManager.getInstance().isLogin());
		assertNotNull(SharedPreferenceManager.getUser().getToken());
		assertEquals("13800000001", UserManager.getInstance().getUser().getMember_mobile());
		passToasts();
		assertTrue(login.isFinishing());
	}

	@Test
	public void refusesWhatItCannotLogIn() {
		LoginActivity login = open(LoginActivity.class);
		// The cases run in this order: an empty account, a short number, an empty password,
		// passwords of five and thirteen characters on either side of the 6-12 rule, a wrong
		// password, and an unregistered number.
		String[][] tries = {
				{ "", "123456", "请输入账号" },
				{ "1380000", "123456", "手机号不正确" },
				{ "13800000001", "", "请输入密码" },
				{ "13800000001", "12345", "密码为6-12位" },
				{ "13800000001", "1234567890123", "密码为6-12位" },
				{ "13800000001", "1234567", "密码错误" },
				{ "13899999999", "123456", "该手机号未注册" } };
		for (String[] t : tries) {
			type(login, R.id.et_user, t[0]);
			type(login, R.id.et_pwd, t[1]);
			click(login, R.id.bt_login);
			awaitToast(t[2]);
			passToasts();
		}
		assertFalse(UserManager.getInstance().isLogin());
		assertFalse(login.isFinishing());
	}
}
