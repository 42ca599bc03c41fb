/*
 * Holds the logged-in user as a process-wide singleton, restoring it from SharedPreferenceManager
 * when the instance is built and saving each change there. Login sends the mobile number and an
 * MD5 hash of the password through LoginDao. On status "0" it saves the User, sets the WebView
 * cookies, reports success, then signs into the EaseMob chat server with the same credentials.
 * LoginOut and clearLoginInfo undo this: chat logout, stored user cleared, HTTP cookies cleared,
 * WebView cookies blanked. isLogin only checks whether a User object is held.
 */
package com.norlevio.android.app;

import android.content.DialogInterface;
import android.webkit.CookieManager;

import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.LoginDao;
import com.norlevio.android.entitiy.User;
import com.norlevio.android.net.HttpPostUtil;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.SharedPreferenceManager;
import com.norlevio.android.util.ToolUtils;

import java.util.HashMap;
import java.util.Map;

public class UserManager {

	private User user;
	private static UserManager mInstance = null;
	private CookieManager cookieManager;

	private UserManager() {
		init();
	}

	private void init() {
		User user = SharedPreferenceManager.getUser();
		setUser(user);
	}

	/**
	 * Returns a blank User instead of null when logged out, so callers can chain getters safely;
	 * use isLogin to tell the two states apart.
	 */
	public User getUser() {
		return user == null ? new User() : user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * Dereferences the held user, so this must only be called while isLogin is true; the same
	 * holds for setUserInfoPre.
	 */
	public void setMemberAvatar(String member_avatar) {
		this.user.setMember_avatar(member_avatar);
		SharedPreferenceManager.setUser(user);
	}

	public static synchronized UserManager getInstance() {
		if (mInstance == null) {

			mInstance = new UserManager();
		}
		return mInstance;
	}

	/**
	 * The next getInstance then builds a fresh instance, which reloads the user from preferences.
	 */
	public static void releaseInstance() {
		mInstance = null;
	}

	public void setUserInfoPre(Integer info_pre) {
		this.user.setInfo_pre(info_pre);
		SharedPreferenceManager.setUser(user);
	}

	public void Login(final String member_mobile, final String password,
			final UIHandler<String> uiHandler, final BaseActivity activity) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("member_mobile", member_mobile);
		// The MD5 hash is sent instead of the plain password, and the same hash is reused below as
		// the chat password.
		params.put("member_passwd", ToolUtils.getMD5(password));
		LoginDao.toLogin(params, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> rs) {
				JSONObject jo = JSONObject.parseObject(rs.getData());
				// Any status other than "0" counts as failure, and the server's text field becomes
				// the error message.
				if (jo.getString("status").equals("0")) {
					final User user = new User();
					String member_id = jo.getString("member_id");
					String token = jo.getString("token");
					String member_avatar = jo.getString("member_avatar");
					Integer info_pre = jo.getInteger("info_pre");
					user.setInfo_pre(info_pre);
					user.setToken(token);
					user.setMember_id(member_id);
					user.setMember_mobile(member_mobile);
					user.setMember_avatar(member_avatar);
					SharedPreferenceManager.setUser(user);
					rs.setMsg(jo.getString("text"));
					setUser(user);
					// The cookies are set before uiHandler.onSuccess, so they are already in place
					// when the caller reacts to the login.
					setCookie(token, member_id);
					uiHandler.onSuccess(rs);
					// Chat login starts only after the caller has been told of success, and its
					// outcome is not reported back. Its empty onError leaves the app login
					// standing if the chat login fails.
					EMChatManager.getInstance().login(member_mobile,
							ToolUtils.getMD5(password), new EMCallBack() {//回调
								@Override
								public void onSuccess() {
									// loadAllGroups is posted to the activity's UI thread rather
									// than run on the SDK's callback thread.
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											EMGroupManager.getInstance()
													.loadAllGroups();
										}
									});
								}

								@Override
								public void onProgress(int arg0, String arg1) {
								}

								@Override
								public void onError(int arg0, String arg1) {

								}
							});

				} else {
					rs.setMsg(jo.getString("text"));
					uiHandler.onError(rs);
				}
			}

			@Override
			public void onError(Result<String> rs) {
				uiHandler.onError(rs);
			}
		});
	}

	/**
	 * 退出登录时的操作
	 */
	public void clearLoginInfo() {
		EMChatManager.getInstance().logout();
		SharedPreferenceManager.setUser(null);
		HttpPostUtil.clearCookie();
		setUser(null);
		// Both cookies are overwritten with empty values rather than removed.
		setCookie("", "");
	}

	public void setCookie(String token, String member_id) {
		cookieManager = CookieManager.getInstance();
		cookieManager.setCookie("http://www.shop.example/", "key=" + token
				+ "; domain=www.shop.example");
		cookieManager.setCookie("http://www.shop.example/", "member_id=" + member_id
				+ "; domain=www.shop.example");
	}

	public boolean isLogin() {
		return user != null;
	}

	public void LoginOut(final UIHandler<String> uiHandler) {
		// With no user held, the server call is skipped and uiHandler is never called; the top
		// activity is finished once the toast is dismissed.
		if (user == null) {
			clearLoginInfo();
			ActivityManager.getInstance().getTopActivity().cancelLoading();
			ActivityManager
					.getInstance()
					.getTopActivity()
					.showToast("退出登录成功", new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface arg0) {
							ActivityManager.getInstance().getTopActivity()
									.finish();
						}
					});

		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("member_mobile", user.getMember_mobile());
			LoginDao.loginOut(map, new UIHandler<String>() {

				@Override
				public void onSuccess(Result<String> rs) {
					JSONObject jo = JSONObject.parseObject(rs.getData());
					if (jo.getString("status").equals("0")) {
						UserManager.this.clearLoginInfo();
						rs.setMsg(jo.getString("text"));
						uiHandler.onSuccess(rs);
					} else if (jo.getString("status").equals("2")) {
						UserManager.this.clearLoginInfo();
						rs.setMsg("退出登录成功");
						uiHandler.onSuccess(rs);

					} else {
						rs.setMsg(jo.getString("text"));
						uiHandler.onError(rs);
					}
				}

				@Override
				public void onError(Result<String> rs) {

					uiHandler.onError(rs);
				}
			});
		}
	}
}
