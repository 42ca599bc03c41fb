/* Stand-in for the xfdream applib helper library: a toast with a rounded card. */
package com.xfdream.applib.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class RoundToast extends Toast {

	private final TextView text;

	public RoundToast(Context context) {
		super(context);
		LinearLayout card = Rounded.card(context);
		text = Rounded.text(context, "");
		card.addView(text);
		setView(card);
		setDuration(Toast.LENGTH_SHORT);
	}

	public void setMessage(String msg) {
		text.setText(msg);
	}
}
