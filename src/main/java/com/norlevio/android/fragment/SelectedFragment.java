/*
 * Shows the cart page in a WebView and turns links that start with "retvalue:" into native
 * actions: "toLog" opens the login screen and "toPayfor" starts an Alipay payment through
 * PayManager. getContentView inflates the layout and calls init, which configures the WebView.
 * When the hosting BaseActivity reports a network, init also loads the page and installs the link
 * listener. onResume loads the cart URL again each time the fragment returns. The WebView sits in
 * a static field so reload() can refresh it from outside, and selectedKeyDown lets the host send
 * the back key to the page history.
 */
package com.norlevio.android.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norlevio.android.R;
import com.norlevio.android.activity.LoginActivity;
import com.norlevio.android.app.PayManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.base.NorlevioBaseFragment;

/**
 * 购物车
 */
public class SelectedFragment extends NorlevioBaseFragment {

  // 页面布局内容
  private View mLayout = null;
  /**
   * Static, so all instances share one reference: the WebView of the fragment that most recently
   * ran init, which is also the one reload() acts on.
   */
  private static WebView wb_base;
  private String url = "https://www.shop.example/web/Public/App/tmpl/Cart/car_selected.html?fromApp=1";
  private FragmentActivity mActivity;
  /**
   * Filled from the segments of the last "toPayfor" link and kept between link calls.
   */
  private String pay_sn;
  private String type;
  private String notify_url;
  private String order_id;
  private String action;

  @Override
  protected View getContentView(LayoutInflater inflater) {
    // Captured before init runs, because init casts it to BaseActivity to ask about the network.
    mActivity = getActivity();
    mLayout = inflater.inflate(R.layout.fragment_selected, null);
    init();
    return mLayout;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Loads the cart start page on every resume, so a page the user moved to inside the WebView is
    // replaced. This depends on getContentView having already set wb_base.
    wb_base.loadUrl(url);
  }

  /**
   * Does nothing until some fragment has created its WebView.
   */
  public static void reload() {
    if (wb_base != null)
      wb_base.reload();
  }

  /*
   * 初始化WebView设置及页面跳转监听
   */
  private void init() {
    // The WebView is configured here and loaded before the listener is set, and all of it happens
    // only after the layout has been inflated in getContentView.
    wb_base = (WebView) mLayout.findViewById(R.id.wb_base);
    WebSettings webSettings = wb_base.getSettings();
    // 此方法可以让webview支持<meta>标签的viewport属性
    webSettings.setUseWideViewPort(true);
    // 内容缩放以适应屏幕宽度
    webSettings.setLoadWithOverviewMode(true);
    // 取消滚动条
    wb_base.setVerticalScrollBarEnabled(false);
    // 启用JavaScript
    wb_base.getSettings().setJavaScriptEnabled(true);
    // 如果有网络
    if (((BaseActivity) mActivity).isNetworkAvailable()) {
      /**
       * 加载URL
       */
      wb_base.loadUrl(url);
      /** 页面跳转监听 */
      wb_base.setWebViewClient(new WebViewClient() {

        // Splits on ':', so "retvalue:toPayfor:SN1:buy:42" gives action "toPayfor", pay_sn "SN1",
        // type "buy" and order_id "42". Every "retvalue:" link returns true, which keeps the
        // WebView from navigating to it; any other URL goes to the default handling.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
          boolean flag = true;
          // 可以让界面调用本地方法
          if (url.startsWith("retvalue:")) {
            String[] strs = url.split(":");
            action = strs[1];
            if (action.equals("toLog")) {
              Intent in = new Intent(getActivity(), LoginActivity.class);
              startActivity(in);
            }

            else if (action.equals("toPayfor")) {
              pay_sn = strs[2];
              type = strs[3];
              order_id = strs[4];
              // "buy" and "staypay" both point at the buy-order detail page, and "staypaydown"
              // points at the receipt-order detail page, each with order_id appended.
              if (type.equals("buy"))
                notify_url = "https://www.shop.example/web/Public/App/tmpl/Mine/mine_buyorderdetails.html?order_id=" + order_id;
              else if (type.equals("staypay"))
                notify_url = "https://www.shop.example/web/Public/App/tmpl/Mine/mine_buyorderdetails.html?order_id=" + order_id;
              else if (type.equals("staypaydown"))
                notify_url = "https://www.shop.example/web/Public/App/tmpl/Mine/mine_receiptorderdetails.html?order_id=" + order_id;
              // Only when online, it shows a loading message and passes the type, serial, notify
              // URL and WebView to PayManager.
              if (isNetworkAvailable()) {
                showLoading("支付消息获取中");
                PayManager.getInstance().toAlipay(type, pay_sn, notify_url, wb_base);
              }
            }

          } else {
            flag = super.shouldOverrideUrlLoading(view, url);
          }

          return flag;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
          /** 在结束加载网页时会回调 */

        };

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
          /**
           * 在开始加载网页时会回调 参数 view ： 当前WebView 参数 url ： 正在加载的url favicon ：
           * 该页面的图标，当初始化webview时给定 如果初始化webview时无图标传入，那么该处返回null
           */

        };

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
          super.onReceivedError(view, errorCode, description, failingUrl);
        }
      });
    }
  }

  /**
   * 处理返回键，WebView可后退时后退
   */
  public boolean selectedKeyDown(int keyCode, KeyEvent event) {
    // Returns true only when the WebView had history to go back through. False tells the caller to
    // handle the key itself.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && wb_base.canGoBack()) { // 表示按返回键
      // 时的操作
      wb_base.goBack(); // 后退
      return true; // 已处理
    }
    return false;
  }
}
