/*
 * Caches JSON response strings in the app's default SharedPreferences and reads them back later on
 * a background thread. Each read hands the stored string to a Handler created by the calling
 * thread, so parsing and the CacheListener callback run on that thread's Looper. The read methods
 * differ only in how the preference key is built (key, key plus UserName, url plus key, or url
 * alone) and in which ResultParse turns the string into a Result. The listener is called only when
 * a cached value exists and its parsed code is "0000". If nothing is cached or parsing fails, the
 * caller gets no signal at all.
 */
package com.norlevio.android.util;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.norlevio.android.app.NorlevioApplication;
import com.norlevio.android.net.EntityResultParse;
import com.norlevio.android.net.ListResultParser;
import com.norlevio.android.net.NewEntityResultParse;
import com.norlevio.android.net.PageDataResultParse;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.ResultParse;
import com.norlevio.android.net.StringParse;
import com.loopj.android.http.RequestParams;

import java.io.IOException;

import org.json.JSONException;

public class CacheUtil {
	/**
	 * Read by every worker thread started below and written by the saveData thread. It is bound to
	 * the application context, so it is independent of any Activity.
	 */
	SharedPreferences preferences = PreferenceManager
			.getDefaultSharedPreferences(NorlevioApplication.getAppContext());

	
	/**
	 * 只缓存没有页码或第一页的数据
	 */
	public void saveData(final String key, final String value) {
		// The value must parse as a JSON object. A missing or empty "pagenum" counts as unpaged
		// data, so {"pagenum":"1"} and {} are stored, but {"pagenum":"2"} is dropped.
		JSONObject jo = JSONObject.parseObject(value);
		if (TextUtils.isEmpty(jo.getString("pagenum"))
				|| jo.getString("pagenum").equals("1")) {
			// commit() writes to disk synchronously, so it runs off the calling thread.
			Thread th = new Thread() {
				public void run() {
					preferences.edit().putString(key, value).commit();
				}
			};
			th.start();
		}
	}

	/**
	 * 获取缓存数据
	 * @param key 缓存的键
	 * @param cl
	 * @param rp
	 * @param c 返回的实体类，跟类型
	 */
	public void pageDataRequest(final String key,
			final CacheListener cl, final RequestParams rp, final Class c) {
		// The no-argument Handler binds to the current thread's Looper, so this method must be
		// called from a thread that has one, such as the main thread. The result is delivered back
		// on that thread.
		final android.os.Handler han = new android.os.Handler() {
			@Override
			public void handleMessage(Message msg) {
				String str = msg.getData().getString("str");
				onSuccess(str, new PageDataResultParse(c), cl);
			}
		};
		Thread th = new Thread() {
			public void run() {
				String str = preferences.getString(key, null);
				// A missing key sends no message, so the listener is never called.
				if (str != null) {
					sendHandler(han, str);
				}
			}
		};
		th.start();
		
	}
	/**
	 * 获取缓存数据
	 * @param key 缓存的键
	 * @param cl
	 * @param params
	 * @param c 返回的实体类，跟类型
	 */
	public void listResultRequest(final String key, 
			final CacheListener cl, final RequestParams params, final Class c) {
		final android.os.Handler han = new android.os.Handler() {
			@Override
			public void handleMessage(Message msg) {
				String str = msg.getData().getString("str");
				onSuccess(str, new ListResultParser(c), cl);
			}
		};
		Thread th = new Thread() {
			public void run() {
				String str = preferences.getString(key, null);
				if (str != null) {
					sendHandler(han, str);
				}
			}
		};
		th.start();
		
	}
	
	public void listResultUserInfoRequest(final String key, 
			final CacheListener cl, final String UserName, final Class c) {
		final android.os.Handler han = new android.os.Handler() {
			@Override
			public void handleMessage(Message msg) {
				String str = msg.getData().getString("str");
				onSuccess(str, new ListResultParser(c), cl);
			}
		};
		Thread th = new Thread() {
			public void run() {
				// The key is the plain concatenation of the two strings, so key "list" with
				// UserName "u1" reads "listu1". Data stored under that combined key is found here.
				String str = preferences.getString(key+UserName, null);
				if (str != null) {
					sendHandler(han, str);
				}
			}
		};
		th.start();
		
	}
	
	public void newEntityRequest(
			final String url,  final CacheListener cl,
			final RequestParams params, final Class c, final String key) {

		final android.os.Handler han = new android.os.Handler() {
			@Override
			public void handleMessage(Message msg) {
				String str = msg.getData().getString("str");
				onSuccess(str, new NewEntityResultParse(c), cl);
			}
		};
		Thread th = new Thread() {
			public void run() {
				// Reads url followed by key, e.g. "a/b" and "7" give "a/b7".
				String str = preferences.getString(url+key, null);
				if (str != null) {
					sendHandler(han, str);
				}
			}
		};
		th.start();


	}
	
	public void stringRequest(
			final String key,  final CacheListener cl,
			final RequestParams params) {
		final android.os.Handler han = new android.os.Handler() {
			@Override
			public void handleMessage(Message msg) {
				String str = msg.getData().getString("str");
				onSuccess(str, new StringParse(), cl);
			}
		};
		Thread th = new Thread() {
			public void run() {
				String str = preferences.getString(key, null);
				if (str != null) {
					sendHandler(han, str);
				}
			}
		};
		th.start();
	}

	public void entityRequest(
			final String url,  final CacheListener cl,
			final RequestParams params, final Class c) {

		final android.os.Handler han = new android.os.Handler() {
			@Override
			public void handleMessage(Message msg) {
				String str = msg.getData().getString("str");
				onSuccess(str, new EntityResultParse(c), cl);
			}
		};
		Thread th = new Thread() {
			public void run() {
				// The url alone is the preference key, so saveData must have stored it under the
				// same url string.
				String str = preferences.getString(url, null);
				if (str != null) {
					sendHandler(han, str);
				}
			}
		};
		th.start();
	}

	/**
	 * Carries the string in the Bundle under "str", which is the name each handleMessage reads
	 * back.
	 */
	private void sendHandler(final android.os.Handler han, String str) {
		Message msg = Message.obtain();
		Bundle bun = new Bundle();
		bun.putString("str", str);
		msg.setData(bun);
		han.sendMessage(msg);
	}

	private void onSuccess(String str, ResultParse resultParse,
			final CacheListener cl) {
		// Every exception type ends in the same "E00002" result, so the callback below skips it.
		Result rs = new Result();
		try {
			resultParse.parse(rs, str);
		} catch (JSONException e) {
			rs.setCode("E00002");
			rs.setMsg("网络异常，请您稍后再试。");
			rs.setException(e);
			e.printStackTrace();
		} catch (IOException e) {
			rs.setCode("E00002");
			rs.setMsg("网络异常，请您稍后再试。");
			rs.setException(e);
			e.printStackTrace();
		}catch (Exception e) {
			rs.setCode("E00002");
			rs.setMsg("网络异常，请您稍后再试。");
			rs.setException(e);
			e.printStackTrace();
		}
		
		// Only code "0000" reaches the listener. Error and other codes are discarded without
		// notice.
		if (rs.getCode().equals("0000")) {
			
			cl.onSuccess(rs);

		}
	}

	/**
	 * Receives only successfully parsed cache hits, on the thread that started the request.
	 */
	public interface CacheListener {
		public void onSuccess(Result rs);
	}
}
