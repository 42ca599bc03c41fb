package com.norlevio.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request helpers: the MD5 digest for passwords and signatures, the timestamp, and a drawable
 * helper.
 */
public class ToolUtils {

	/** The MD5 digest of text, as 32 lower-case hex digits. */
	public static String getMD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The current time in Unix seconds, as text. */
	public static String timeStamp() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** Shows the drawable at its own size to the right of the text. */
	public static void setdrawableRight(Context context, TextView view, int drawableRes) {
		Drawable drawable = context.getResources().getDrawable(drawableRes);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		view.setCompoundDrawables(null, null, drawable, null);
	}
}
