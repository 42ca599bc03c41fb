/*
 * Stand-in for the xfdream applib helper library: a message shown as a dialog that closes itself
 * after a moment through cancel(), so that its cancel listener runs.
 */
package com.xfdream.applib.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.LinearLayout;

public class RoundToastDialog extends Dialog {

	/** How long the message stays before the dialog cancels itself. */
	private static final long SHOW_MILLIS = 2000;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private RoundToastDialog(Context context, String msg) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		LinearLayout card = Rounded.card(context);
		card.addView(Rounded.text(context, msg));
		setContentView(card);
	}

	public static RoundToastDialog getInstance(Context context, String msg, boolean cancelable,
			DialogInterface.OnCancelListener listener) {
		RoundToastDialog dialog = new RoundToastDialog(context, msg);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(listener);
		return dialog;
	}

	@Override
	public void show() {
		super.show();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isShowing()) {
					cancel();
				}
			}
		}, SHOW_MILLIS);
	}
}
