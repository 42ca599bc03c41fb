/*
 * Hosts a full-screen web page given by the "url" extra, or by the URL of a GoodsDetail "good"
 * extra. The page talks back through links of the form retvalue:<action>:<args>, which
 * shouldOverrideUrlLoading turns into native steps. These steps close the screen, return to other
 * activities, dial, open chat or login, share with the umeng ShareAction, or start payment through
 * PayManager. share, good and web_details are static and hold the latest instance's objects, so
 * the static refresh can swap the goods shown and reload the page without an instance. Network
 * changes reload the page or show a no-network layout. The back key walks web history first.
 */
package com.norlevio.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.norlevio.android.Interface.NetWorkCallback;
import com.norlevio.android.R;
import com.norlevio.android.app.ActivityManager;
import com.norlevio.android.app.NorlevioApplication;
import com.norlevio.android.app.PayManager;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.base.BaseActivity;
import com.norlevio.android.entitiy.GoodsDetail;
import com.norlevio.android.sellcollection.SellDetailActivity;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.view.AdvancedWebView;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class WebViewActivity extends BaseActivity{

    /**
     * Static and assigned in initView, so refresh and initShareInfo work only after an instance
     * has run initView.
     */
    private static ShareAction share;
	private String url,action,pay_sn,type,order_id,notify_url;
	private static GoodsDetail good;
	private static AdvancedWebView web_details;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsShowTitle(false);
		setContentLayout(R.layout.activity_webview);
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		// Only an empty url reads the "good" extra, which must then be present; otherwise good
		// keeps whatever an earlier instance or refresh stored.
		if(TextUtils.isEmpty(url)){
			good = (GoodsDetail)intent.getSerializableExtra("good");
			url = good.getUrl();
		}
		initView();
		
	}
	
	/**
	 * Updates the share content and good every time, but reloads only when the goods URL differs
	 * from the page shown. History is cleared 300 ms later rather than at once, so the back key in
	 * onKeyDown does not lead back to the earlier goods page.
	 */
	public static void refresh(GoodsDetail good){
		initShareInfo(good);
		WebViewActivity.good = good;
		if(!web_details.getUrl().equals(good.getUrl())){
			web_details.loadUrl(good.getUrl());
			web_details.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					web_details.clearHistory();
				}
			}, 300);
		}
	}
	
	/**
	 * A null good leaves the share content as it was.
	 */
	private static void initShareInfo(GoodsDetail good){
		if(good!=null){
			UMImage image = new UMImage(NorlevioApplication.getAppContext(), good.getImg());
			share.withText(good.getContent());
			share.withTargetUrl(good.getUrl());
			share.withMedia(image);
			share.withTitle(good.getTitle());
		}

	}
	private void initView(){
		// Sets the umeng library's static dialog field to this activity's loading dialog.
		Config.dialog=getLoadingDialog("请您稍等...");
		// share must exist before initShareInfo, which writes the goods text, URL, image and title
		// into it.
		share = new ShareAction(this);
		initShareInfo(good);
		web_details = (AdvancedWebView) findViewById(R.id.web_details);
		setCallBack(new NetWorkCallback() {
			
			@Override
			public void onNetworkChange(boolean isNetwork) {
				// Regaining the network lifts the page 15 dp with a negative top margin and
				// reloads it. Losing it shows the no-network layout. The margin goes back to 0
				// only when the page has no content and no goods are set.
				RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
				if(isNetwork){
					lp.topMargin=CommonUtil.dip2px(WebViewActivity.this, -15);
					web_details.setLayoutParams(lp);
					web_details.reload();
					hideNoNetworklayout();
				}else{
					showNoNetworklayout();
					if(web_details.getContentHeight()==0&&good==null){
						lp.topMargin=0;
						web_details.setLayoutParams(lp);
					}
				}
				
			}
		});
		WebSettings settings = web_details.getSettings();
		// Password and form saving and zoom are off; JavaScript is on for the loaded page.
		settings.setSavePassword(false);  
		settings.setSaveFormData(false);  
		settings.setSupportZoom(false);  
        settings.setJavaScriptEnabled(true);  
        web_details.loadUrl(url);  
        web_details.setWebViewClient(new WebViewClient() {

            // Handles "retvalue:<action>:..." links sent by the page
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	boolean handled=true;
            	Log.d("wen", url);
            	// strs splits the whole link on ':', so strs[1] is the action and later segments
            	// are its arguments; e.g. "retvalue:toPayfor:SN1:buy:42" gives pay_sn "SN1", type
            	// "buy", order_id "42". toApplyAd, toMsn and toPayfor read those indices directly.
            	// Unknown actions still return true and do nothing.
            	if(url.startsWith("retvalue:")){
            		String[] strs = url.split(":");
            		 action = url.split(":")[1];
            		 if(action.equals("prePage")){
         	        	finish();
         	        }else if(action.equals("toMineApp")){
         				// toMineApp and mainPage differ only in the BACK_INDEX value stored before
         				// finishing, 3 versus 0.
         				MainActivity.BACK_INDEX=3;
         				finish();
         	        }else if(action.equals("toAppProductdetail")){
         				ActivityManager.getInstance().goBackTo(SellDetailActivity.class);
         	        }else if(action.equals("publishPage")){
         	        	ActivityManager.getInstance().goBackTo(PlueActivity.class);
         	        }else if(action.equals("toApplyAd")){
         	        	Intent intent = new Intent();  
                        intent.setAction(Intent.ACTION_DIAL);  
                        // Opens the dialer with the number from the third segment; ACTION_DIAL
                        // does not place the call.
                        intent.setData(Uri.parse("tel:"+strs[2]));  
                        startActivity(intent);
         	        }else if(action.equals("mainPage")){
         	        	MainActivity.BACK_INDEX = 0;
         	        	finish();
         	        }else if(action.equals("toMsn")){
         	        	// Chat needs a logged-in user and receives the current goods plus the user
         	        	// id from strs[2]; otherwise LoginActivity opens.
         	        	if(UserManager.getInstance().isLogin()){
         	        		Intent in = new Intent(WebViewActivity.this,ChatActivity.class);
         	        		in.putExtra("good", good);
         	        		in.putExtra("userId", strs[2]);
	       					startActivity(in);
         	        	}else{
         	        		toActivity(LoginActivity.class);
         	        	}
         	        }else if(action.equals("toCart")){
         	        	showToast("去购物车");
         	        }else if(action.equals("toLog")){
         	        	Intent in = new Intent(WebViewActivity.this,LoginActivity.class);
 						startActivity(in);
         	        }else if(action.equals("wcFriend")){
         	        	// The four share actions differ only in the SHARE_MEDIA target; each sets
         	        	// the shared listener so the result is shown as a toast.
         	        	share.setCallback(umShareListener);
         	        	share.setPlatform(SHARE_MEDIA.WEIXIN);
         	        	share.share();
         	        }else if(action.equals("wcZone")){
         	        	share.setCallback(umShareListener);
         	        	share.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
         	        	share.share();
         	        }else if(action.equals("qqFriend")){
         	        	share.setPlatform(SHARE_MEDIA.QQ);
         	        	share.setCallback(umShareListener);
         	        	share.share();
         	        }else if(action.equals("qqZone")){
         	        	share.setPlatform(SHARE_MEDIA.QZONE);
         	        	share.setCallback(umShareListener);
         	        	share.share();
         	         }else if(action.equals("toPayfor")){
         	        	pay_sn=strs[2];
         	        	type=strs[3];
         	        	order_id = strs[4];
         	        	// buy and staypay use the same order-details page and staypaydown uses
         	        	// another; any other type keeps the notify_url left by an earlier payment
         	        	// link.
         	        	if(type.equals("buy")){
         	        		notify_url = "https://www.store.example/jcweb/Public/App/tmpl/Mine/mine_buyorderdetails.html?order_id="+order_id;
         	        	}else if(type.equals("staypay")){
         	        		notify_url = "https://www.store.example/jcweb/Public/App/tmpl/Mine/mine_buyorderdetails.html?order_id="+order_id;
         	        	}else if(type.equals("staypaydown")){
         	        		notify_url = "https://www.store.example/jcweb/Public/App/tmpl/Mine/mine_receiptorderdetails.html?order_id="+order_id;
         	        	}
         	        	// Payment starts only with a network and gets the web view along with
         	        	// type, pay_sn and notify_url.
         	        	if(isNetworkAvailable()){
         	        		showLoading("支付信息获取中");
         	        		PayManager.getInstance().toAlipay(type, pay_sn, notify_url, web_details);
         	        	}
         	        }
            	}else{
            		// Links without the retvalue: prefix get WebViewClient's default handling.
            		handled=super.shouldOverrideUrlLoading(view, url);
            	}
				return handled;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
        });  
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is passed on to the web view as well.
		web_details.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
    	boolean handled;    
        // Back first steps through the web view's history; only when there is none does it reach
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web_details.canGoBack()) {    
        	web_details.goBack();  
            handled=true;
        }else{
        	handled=super.onKeyDown(keyCode, event);
        }
		return handled;    
    }  
	/**
	 * Shared by the four share actions; each outcome shows its own toast.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			showToast("分享成功");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			showToast("分享失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			showToast("分享取消");
		}
	};
}
