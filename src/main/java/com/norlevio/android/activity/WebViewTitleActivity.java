/*
 * Shows a web page from the launching intent's "url" extra in a WebView under a title bar, with an
 * optional share button. onCreate runs init, which binds the WebView, applies its settings and
 * loads the page. It then resets the WebView's layout margins. When a "type" extra is present, it
 * also reports the item as read through MessageDao. Tapping the share button goes through
 * onTitleShare to showShare, which opens a popup built from the same intent's title, image and
 * content extras plus the stored url.
 */
package com.norlevio.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.norlevio.android.R;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.MessageDao;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.SysAppUtils;
import com.norlevio.android.view.TitleLayout;
import com.norlevio.android.view.sharepopw;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Title: WebViewTitleActivity Description: 公告/折扣详情的 WebView
 */
public class WebViewTitleActivity extends BaseActivity {

	/**
	 * Read from the "showShare" extra in init; when true, the title bar gets a share button.
	 */
	private boolean showShare = false;

	private WebView wv;

	/**
	 * Kept after loading so that showShare can hand the same page address to the popup.
	 */
	private String url;

	private String id;
	
	private String type;

	PopupWindow menuWindow = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_webview);
		SysAppUtils.getInstance().addActivity(this);
		// init must run before setWebViewLp, because wv is only assigned inside init; reversing
		// them makes setWebViewLp use a null field.
		init();
		setWebViewLp();
		type = getIntent().getStringExtra("type"); 
		// A missing or empty "type" skips the read report entirely, so readById can rely on type
		// being non-null.
		if (!TextUtils.isEmpty(type)) {
			readById();
		}
	}

	// 设置 WebView 组件上下左右的Margin,这里没有上边距
	private void setWebViewLp() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.topMargin = 0;
		wv.setLayoutParams(lp);
	}

	// 将当前的公告或折扣标记为以读
	private void readById() {
		id = getIntent().getStringExtra("id");
		// The same id goes under both article_id and discount_id, so one request map serves either
		// endpoint; "key" carries the current user's token.
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", UserManager.getInstance().getUser().getToken());
		map.put("article_id", id);
		map.put("discount_id", id);
		if (type.equals("0")) {// type 为0时，是公告
			// Both callbacks are empty, so the outcome of the read report is not acted on in this
			// screen.
			MessageDao.readNoticeById(map, new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> rs) {
				}
				@Override
				public void onError(Result<String> rs) {
				}
			});
		} else {// 否则是折扣
			MessageDao.readDiscountById(map, new UIHandler<String>() {

				@Override
				public void onSuccess(Result<String> rs) {
				}

				@Override
				public void onError(Result<String> rs) {

				}
			});
		}
	}

	/**
	 * 初始化 WebView
	 */
	private void init() {
		showShare = getIntent().getBooleanExtra("showShare", false);
		if (showShare) {
			setTitleRightBtn(TitleLayout.BTN_ID_SHARE);
		}
		url = getIntent().getStringExtra("url");
		setTitleText(getIntent().getStringExtra("title"));
		wv = (WebView) findViewById(R.id.web_details);
		WebSettings webSettings = wv.getSettings();
		// Saved passwords and form data are turned off, zoom is disabled and JavaScript is enabled
		// before the page is requested.
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setSupportZoom(false);
		webSettings.setJavaScriptEnabled(true);
		wv.loadUrl(url);
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
			}

			@Override
			public void onPageFinished(WebView view, String url) {
			}
		});
	}

	@Override
	protected void onTitleShare() {
		super.onTitleShare();
		showShare();
	}

	/**
	 * 弹窗分享
	 */
	private void showShare() {
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String image_url = intent.getStringExtra("image");
		String content = intent.getStringExtra("content");
		// A new popup is built on every tap and replaces any earlier one held in menuWindow; it is
		// anchored at the bottom centre of the content layout.
		menuWindow = new sharepopw(this, title, image_url, url, content);
		menuWindow.showAtLocation(getContentLayout(),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	
}
