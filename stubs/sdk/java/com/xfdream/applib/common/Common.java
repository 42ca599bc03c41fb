/* Stand-in for the xfdream applib helper library: shows a message in a rounded toast. */
package com.xfdream.applib.common;

import android.content.Context;

import com.xfdream.applib.view.RoundToast;

public class Common {

	/** Shows msg, reusing toast when there is one, and returns the toast now showing. */
	public static RoundToast ShowMessageByRoundToast(Context context, RoundToast toast, String msg) {
		if (toast == null) {
			toast = new RoundToast(context);
		}
		toast.setMessage(msg);
		toast.show();
		return toast;
	}
}
