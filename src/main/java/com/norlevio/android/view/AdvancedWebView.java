package com.norlevio.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The app's web view: JavaScript and DOM storage on, and a page's file inputs answered by the
 * system's file picker, whose result the hosting screen hands back through onActivityResult.
 */
public class AdvancedWebView extends WebView {

	private static final int REQUEST_FILE = 0x2f1;
	private ValueCallback<Uri[]> fileCallback;

	public AdvancedWebView(Context context) {
		super(context);
		init();
	}

	public AdvancedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
				if (!(getContext() instanceof Activity)) {
					return false;
				}
				fileCallback = callback;
				((Activity) getContext()).startActivityForResult(params.createIntent(), REQUEST_FILE);
				return true;
			}
		});
	}

	/** Hands the picked file, or none, to the page that asked for it. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_FILE || fileCallback == null) {
			return;
		}
		fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
		fileCallback = null;
	}
}
