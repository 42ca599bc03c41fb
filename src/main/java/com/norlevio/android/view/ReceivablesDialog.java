/*
 * Lays out its view in onCreate at 80% of the screen width. Both buttons dismiss it, and only the
 * confirm button then calls the listener, if one is set.
 */
package com.norlevio.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.norlevio.android.R;

/**
 * The action on a long-pressed bank card: deleting it closes the dialog and tells the listener.
 */
public class ReceivablesDialog extends Dialog implements View.OnClickListener {

	private ReceivablesListener listener;

	public interface ReceivablesListener {
		void Click();
	}

	public ReceivablesDialog(Context context) {
		super(context, R.style.RoundProgressDialog_Theme);
	}

	public void setListener(ReceivablesListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_receivables_dialog);
		findViewById(R.id.bt_ok).setOnClickListener(this);
		findViewById(R.id.bt_cancel).setOnClickListener(this);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
		getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// Dismissal comes first, so the listener runs with the dialog already closed; cancel
		// reports nothing.
		if (v.getId() == R.id.bt_ok && listener != null) {
			listener.Click();
		}
	}
}
