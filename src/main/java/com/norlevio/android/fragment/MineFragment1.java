/*
 * Shows the "mine" page as a web page, loading a fixed URL into a WebView each time the fragment
 * resumes. A WebViewClient intercepts "retvalue:" links and opens the settings or login activity
 * instead of navigating. The WebView is held in a static field so that reload() can refresh it
 * from anywhere. myKeyDown lets the host route the back key into the page history.
 */
package com.norlevio.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norlevio.android.R;
import com.norlevio.android.activity.LoginActivity;
import com.norlevio.android.activity.SetUpActivity;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.base.NorlevioBaseFragment;
import com.norlevio.android.view.AdvancedWebView;

public class MineFragment1 extends NorlevioBaseFragment {
	private FragmentActivity mActivity;
	private View rootView;
	/**
	 * Holds the WebView from the most recently initialized instance; reload() does nothing until
	 * one exists.
	 */
	public static AdvancedWebView wb_base;
	private String base_url = "https://app.example/jcweb/Public/App/tmpl/Mine/mine.html";
	private String action;
	private String action_after_url;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		mActivity = getActivity();
		// 加载layout布局
		rootView = inflater.inflate(R.layout.fragment_mine, null);
		init();

		return rootView;
	}
	public static void reload() {
		if (wb_base!=null) {
			wb_base.reload();
		}
	}

	private void init() {
		wb_base = (AdvancedWebView) rootView.findViewById(R.id.wb_base);
		WebSettings ws = wb_base.getSettings();
		ws.setSavePassword(false);
		ws.setSaveFormData(false);
		ws.setSupportZoom(false);
		ws.setJavaScriptEnabled(true);
		// The client is installed only if the network is available at init time; otherwise this
		// code does not intercept "retvalue:" links.
		if (((BaseActivity) mActivity).isNetworkAvailable()) {
			wb_base.setWebViewClient(new WebViewClient() {
				@Override
				@SuppressLint("SetJavaScriptEnabled")
				public boolean shouldOverrideUrlLoading(WebView view, String url) {

					Log.e("wen", url);

					// The link is split on ':'. For example, "retvalue:toLog:x" gives action
					// "toLog" and action_after_url "x". A link that is just "retvalue:" has no
					// second part, so strs[1] throws.
					if (url.startsWith("retvalue:")) {
						String[] strs = url.split(":");
						action = strs[1];
						if (strs.length > 2)// 根据url取得所带的参数
						{
							action_after_url = strs[2];
							Log.d("wem", "action_after_url:" + action_after_url);
						}
						if (action.equals("toSet")) {
							Intent intent = new Intent(getActivity(),
									SetUpActivity.class);
							startActivity(intent);
						} else if (action.equals("toLog")) {
							((BaseActivity) getActivity())
									.toActivity(LoginActivity.class);
						}

						// Returning true stops the WebView from trying to load the "retvalue:"
						// link itself.
						return true;
					}

					return super.shouldOverrideUrlLoading(view, url);
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap icon) {
				}

				@Override
				public void onPageFinished(WebView view, String url) {
				}

			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		wb_base.loadUrl(base_url);
	}

	/**
	 * Returns true only when the back key moved the WebView back through its history; false leaves
	 * the key for the caller to handle.
	 */
	public boolean myKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (wb_base.canGoBack()) {
				wb_base.goBack();
				return true;
			}
			break;
		}

		return false;
	}

}
