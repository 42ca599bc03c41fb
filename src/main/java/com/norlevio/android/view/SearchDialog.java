/*
 * The message and both button labels are fixed at construction and applied in onCreate, where the
 * dialog is sized to 80% of the screen width. A click dismisses it, then calls doConfirm for the
 * confirm button and doCancel for the other.
 */
package com.norlevio.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.norlevio.android.R;

/**
 * A question with a confirm and a cancel button. Either button closes the dialog, then reports
 * the choice.
 */
public class SearchDialog extends Dialog implements View.OnClickListener {

	private final String message, confirmText, cancelText;
	private final ClickListenerInterface listener;

	public interface ClickListenerInterface {
		void doConfirm();

		void doCancel();
	}

	public SearchDialog(Context context, String message, String confirmText, String cancelText,
			ClickListenerInterface listener) {
		super(context, R.style.RoundProgressDialog_Theme);
		this.message = message;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_search_dialog);
		((TextView) findViewById(R.id.tv_title)).setText(message);
		Button ok = (Button) findViewById(R.id.bt_ok);
		Button cancel = (Button) findViewById(R.id.bt_cancel);
		ok.setText(confirmText);
		cancel.setText(cancelText);
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
		getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// Only the two buttons are wired to this handler, so any click that is not on confirm came
		// from the cancel button.
		if (v.getId() == R.id.bt_ok) {
			listener.doConfirm();
		} else {
			listener.doCancel();
		}
	}
}
