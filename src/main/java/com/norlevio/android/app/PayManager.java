/*
 * Runs an Alipay payment in two hops. toAlipay asks the server, through PayDao, for the order
 * string for a pay_sn. A background thread then hands that string to the Alipay SDK's PayTask. The
 * SDK result is posted to mHandler, which is bound to the thread that first built the singleton;
 * it reads the status and shows a toast on mActivity. After a success, dismissing the toast loads
 * notify_url in the WebView stored by toAlipay. These fields hold only the most recent call's
 * values.
 */
package com.norlevio.android.app;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.norlevio.android.alipay.PayResult;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.dao.PayDao;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;

import java.util.HashMap;
import java.util.Map;

public class PayManager {

	private static final int SDK_PAY_FLAG = 1;
	private static PayManager mInstance;
	private static BaseActivity mActivity;
	private WebView wb;
	private String notify_url;

	public static synchronized PayManager getInstance() {
		if (mInstance == null) {

			mInstance = new PayManager();
		}
		// mActivity is refreshed on every call, even when the instance already exists, so the
		// callbacks show their toasts on whatever activity was on top at the last getInstance.
		mActivity=ActivityManager.getInstance().getTopActivity();
		return mInstance;
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG:
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult();

				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					mActivity.showToast("支付成功", new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface arg0) {
							wb.loadUrl(notify_url);

						}
					});

				} else {
					// "8000"代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						mActivity.showToast("支付结果确认中");

					} else {
						// 其他值判断为支付失败
						mActivity.showToast("支付失败");

					}
				}
				break;
			default:
				break;
			}
		};
	};

	public void toAlipay(final String type, final String pay_sn,
			final String notify_url, final WebView wb) {
		this.wb = wb;
		this.notify_url = notify_url;
		Map<String, String> map = new HashMap<String, String>();
		// The token comes from UserManager, which returns an empty User when nobody is logged in.
		map.put("key", UserManager.getInstance().getUser().getToken());
		map.put("type", type);
		map.put("pay_sn", pay_sn);
		PayDao.getPayInfo(map, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> rs) {
				mActivity.cancelLoading();
				// rs.getData() is parsed as a JSON object, and its text field is the order string
				// handed to the SDK.
				final String orderInfo = JSONObject.parseObject(rs.getData()).getString("text");

				Runnable payRunnable = new Runnable() {

					@Override
					public void run() {
						PayTask alipay = new PayTask(mActivity);
						// pay blocks until the payment flow ends, which is why it runs on
						// payThread and reports back through mHandler instead of touching views.
						String result = alipay.pay(orderInfo, true);
						Message msg = new Message();
						msg.what = SDK_PAY_FLAG;
						msg.obj = result;
						mHandler.sendMessage(msg);
					}
				};

				Thread payThread = new Thread(payRunnable);
				payThread.start();
			}

			@Override
			public void onError(Result<String> rs) {
				mActivity.cancelLoading();
				mActivity.showToast(rs.getMsg());
			}
		});
	}
}
