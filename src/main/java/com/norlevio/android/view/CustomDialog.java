/*
 * Lays out the dialog in onCreate at 80% of the screen width. Either button dismisses it first,
 * and only the confirm button then passes the trimmed text to the listener.
 */
package com.norlevio.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norlevio.android.R;

/**
 * A one-line text entry under a title. Confirming closes the dialog and hands the text to the
 * listener; cancelling only closes it.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

	private final String title;
	private CustomListener listener;
	/**
	 * Found in onCreate, so clicks, which can only come once the dialog is shown, can read it.
	 */
	private EditText et_content;

	public interface CustomListener {
		void Click(String text);
	}

	public CustomDialog(Context context, String title) {
		super(context, R.style.RoundProgressDialog_Theme);
		this.title = title;
	}

	public void setListener(CustomListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_custom_dialog);
		((TextView) findViewById(R.id.tv_title)).setText(title);
		et_content = (EditText) findViewById(R.id.et_content);
		findViewById(R.id.bt_ok).setOnClickListener(this);
		findViewById(R.id.bt_cancel).setOnClickListener(this);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// A screen 1080 pixels wide gives a dialog 864 pixels wide.
		lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
		getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.bt_ok && listener != null) {
			// Surrounding spaces are trimmed, so input of only spaces arrives as an empty string.
			listener.Click(et_content.getText().toString().trim());
		}
	}
}
