/* Stand-in for the xfdream applib helper library: the loading dialog, a spinner and a message. */
package com.xfdream.applib.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class RoundProgressDialog extends Dialog {

	private final TextView message;

	private RoundProgressDialog(Context context, String msg) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		LinearLayout card = Rounded.card(context);
		card.addView(new ProgressBar(context));
		message = Rounded.text(context, "");
		card.addView(message);
		setContentView(card);
		setMessage(msg);
	}

	public static RoundProgressDialog getInstance(Context context, String msg, boolean cancelable,
			DialogInterface.OnCancelListener listener) {
		RoundProgressDialog dialog = new RoundProgressDialog(context, msg);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(listener);
		return dialog;
	}

	public void setMessage(String msg) {
		message.setText(msg);
		message.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
	}
}
