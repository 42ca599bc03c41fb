/* Stand-in for the Umeng share SDK: the loading dialog that sharing shows while it works. */
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
	public static Dialog dialog;
}
