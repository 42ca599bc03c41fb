/*
 * dateTimePickDialog builds, shows and returns an AlertDialog around a DatePicker set to today.
 * Confirming formats the picked date twice, once with Chinese year, month and day markers for
 * display and once as yyyy-MM-dd, and passes both to the listener set at that moment.
 */
package com.norlevio.android.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Shows a date picker and reports the chosen date, as text to show and as yyyy-MM-dd, to the
 * listener set when the user confirms.
 */
public class DateTimePickDialogUtil {

	private final Activity activity;
	private TimeListener listener;

	public interface TimeListener {
		void Click(String text, String time);
	}

	public DateTimePickDialogUtil(Activity activity) {
		this.activity = activity;
	}

	public void setListener(TimeListener listener) {
		this.listener = listener;
	}

	public AlertDialog dateTimePickDialog() {
		final DatePicker picker = new DatePicker(activity);
		Calendar now = Calendar.getInstance();
		picker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), null);
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("选择日期").setView(picker)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						if (listener != null) {
							// DatePicker counts months from 0, so 1 is added: January is 0 and
							// becomes "01".
							int y = picker.getYear(), m = picker.getMonth() + 1, day = picker.getDayOfMonth();
							// Locale.US keeps the digits ASCII whatever the device language.
							listener.Click(String.format(Locale.US, "%d年%02d月%02d日", y, m, day),
									String.format(Locale.US, "%d-%02d-%02d", y, m, day));
						}
					}
				}).setNegativeButton("取消", null).create();
		dialog.show();
		return dialog;
	}
}
