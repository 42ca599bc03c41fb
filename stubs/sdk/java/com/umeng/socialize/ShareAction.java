/*
 * Stand-in for the Umeng share SDK. No share platform can be reached here, so share() hands the
 * content to the stand-in, which keeps it in SHARED and reports the outcome to the callback on the
 * main thread: a result when a platform was chosen, an error when none was.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

	/** What was shared while the app ran, one line a share: platform, title, text, link, picture. */
	public static final List<String> SHARED = new ArrayList<String>();

	private final Activity activity;
	private String text, url, title;
	private UMImage media;
	private SHARE_MEDIA platform;
	private UMShareListener callback;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTargetUrl(String url) {
		this.url = url;
		return this;
	}

	public ShareAction withMedia(UMImage media) {
		this.media = media;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener callback) {
		this.callback = callback;
		return this;
	}

	public void share() {
		final SHARE_MEDIA target = platform;
		final UMShareListener listener = callback;
		if (target != null) {
			SHARED.add(target + "|" + title + "|" + text + "|" + url + "|" + media);
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (target == null) {
					listener.onError(null, new IllegalStateException("no platform"));
				} else {
					listener.onResult(target);
				}
			}
		});
	}
}
