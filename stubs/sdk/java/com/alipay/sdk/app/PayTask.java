/*
 * Stand-in for the Alipay SDK. No payment can be made here: every pay() answers unpaid, in the
 * SDK's result format, with status 4000 (the order was not paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean showLoading) {
		return "resultStatus={4000};memo={订单支付失败};result={}";
	}
}
