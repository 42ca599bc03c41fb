/*
 * Wraps every subclass screen in a shared frame: a title bar, a content container and a no-network
 * banner that a connectivity broadcast receiver shows and hides. onCreate inflates the frame,
 * registers the receiver and routes title-bar clicks to overridable hooks. Subclasses then put
 * their own views into the container through setContentLayout instead of setContentView. The flags
 * isHide and isChat are read only inside onCreate, so a subclass must set them before calling
 * super.onCreate. The loading helpers create one progress dialog and reuse it, and onDestroy
 * unregisters the receiver that onCreate registered.
 */
package com.norlevio.android.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlevio.android.Interface.NetWorkCallback;
import com.norlevio.android.R;
import com.norlevio.android.app.ActivityManager;
import com.norlevio.android.app.NorlevioApplication;
import com.norlevio.android.ease.controller.EaseUI;
import com.norlevio.android.receiver.NetWorkReceiver;
import com.norlevio.android.util.CommonUtil;
import com.norlevio.android.view.TitleLayout;
import com.umeng.message.PushAgent;
import com.xfdream.applib.common.Common;
import com.xfdream.applib.util.NetUtil;
import com.xfdream.applib.view.RoundProgressDialog;
import com.xfdream.applib.view.RoundToast;
import com.xfdream.applib.view.RoundToastDialog;

public class BaseActivity extends FragmentActivity{
	
	/**
	 * Created by the first loading call and reused afterwards, so its cancelable flag and listener
	 * are fixed by whichever overload created it.
	 */
	public RoundProgressDialog mRoundProgressDialog;
	// 主要用于提示操作结果信息
	public RoundToast mRoundToast;
	// 询问操作
	public AlertDialog mConfirmDialog;
	/**
	 * Replaced on every showToast call with whatever RoundToastDialog.getInstance returns;
	 * hideToast cancels only the latest one.
	 */
	public RoundToastDialog mRoundToastDialog;
	
	private static final int MSG_FINISH = 0;
	private RelativeLayout layout;
	private LinearLayout ll_content;
	private RelativeLayout rl_no_network;
	
	/**
	 * Defaults to true, so on API 19 and later the translucent status bar is applied unless a
	 * subclass clears it before super.onCreate.
	 */
	private boolean isHide = true;
	
	public void setSystemTitleHide(boolean ishide){
		isHide = ishide;
	}
	
	/**
	 * Selects the chat frame layout instead of the standard one; it has an effect only if set
	 * before super.onCreate.
	 */
	private boolean isChat = false;
	
	public void setIsChat(boolean isChat){
		this.isChat = isChat;
	}
	
	/**
	 * Created during construction, so it handles messages on the thread that built the activity;
	 * MSG_FINISH finishes the activity and other codes are ignored.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_FINISH:
				finish();
				break;

			default:
				break;
			}
		};
	};
	
	/**
	 * One receiver per activity, registered in onCreate and unregistered in onDestroy.
	 */
	private NetWorkReceiver mReceiver = new NetWorkReceiver();
	private IntentFilter mFilter = new IntentFilter();
	// title layout/
	private TitleLayout layout_title = null;
	private TextView tv_title = null;
	private TextView tv_shoucang = null;
	// end 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 友盟 集成推送 模块
		PushAgent mPushAgent = PushAgent.getInstance(NorlevioApplication.getAppContext());
		// Runs for every activity created from this base, not once per app.
		mPushAgent.onAppStart();
		//友盟  end
		//绑定网络监听
		mReceiver.setCallback(new NetWorkCallback() {
			@Override
			public void onNetworkChange(boolean isNetwork) {
				if (isNetwork) {
					hideNoNetworklayout();
				}else {
					showNoNetworklayout();
				}
			}
		});
		//网络监听状态添加
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		//注册监听事件 
		this.registerReceiver(mReceiver, mFilter);
		//初始化界面
		if(isChat){
			// Both layouts must have a RelativeLayout root that contains ll_content,
			// rl_no_network, layout_title and view_top, because the lookups below cast and use
			// them directly.
			layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_basechat, null);
		}else{
			layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_base, null);
		}
		// The frame takes setContentView, so subclass views must go into ll_content through
		// setContentLayout.
		setContentView(layout);
		ll_content = (LinearLayout) layout.findViewById(R.id.ll_content);
		rl_no_network = (RelativeLayout) layout.findViewById(R.id.rl_no_network);
		// 设置透明状态栏  
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isHide) {  
			setTranslucentStatus(true);  
		}
		// Tapping the no-network banner opens the system settings screen.
		rl_no_network.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				startActivity(intent);
			}
		});
		layout_title = (TitleLayout)layout.findViewById(R.id.layout_title);
		tv_title = (TextView) layout_title.findViewById(R.id.common_title_txt);
		// tv_shoucang is the right-side text that setRightText changes.
		tv_shoucang = (TextView) layout_title.findViewById(R.id.tv_shoucang);
		//title按钮监听
		layout_title.setCallback(new TitleLayout.TitleLayoutCallback() {
			@Override
			public void onButtonClick(int btnId, View v) {
				// Any other id is ignored.
				switch (btnId) {
				case TitleLayout.BTN_ID_BACK:
					onTitleBackClick();
					break;
				case TitleLayout.BTN_ID_SHARE:
					onTitleShare();
					break;
				case TitleLayout.BTN_ID_COLLECTION:
					onTitleCollection();
					break;
				case TitleLayout.BTN_ID_ENSURE:
					onTitleEnsure();
				default:
					break;
				}
			}
		});
		// Registers this activity with the app-wide ActivityManager; onDestroy removes it again.
		ActivityManager.getInstance().onActivityCreate(this);
	}
	
	// 设置网络监听回调
	protected void setCallBack(NetWorkCallback callback) {
		// After this call the banner reacts to connectivity only if the new callback calls
		// showNoNetworklayout or hideNoNetworklayout itself.
		mReceiver.setCallback(callback);
	}
	//是否显示标题
	public void setIsShowTitle(boolean showTitle) {
		if(showTitle){
			layout_title.setVisibility(View.VISIBLE);
		}else {
			// GONE rather than INVISIBLE, so the hidden title bar takes no space.
			layout_title.setVisibility(View.GONE);
		}
	}
	//设置右边按钮背景
	public void setTitleRightBtn(int id) {
		layout_title.setBtnRight(id);
	}
	
	//设置左边按钮背景
	public void setTitleLeftBtn(int id) {
		layout_title.setBtnLeft(id);
	}
	
	//修改Title
	protected void setTitleText(String title) {
		tv_title.setText(title);;
	}
	protected void setTitleText(int id) {
		// Resolves the string resource and reuses the String overload.
		setTitleText(getResources().getString(id));
	}
	
	protected void setRightText(String str){
		tv_shoucang.setText(str);
	}
	
	// 子类重写此方法来处理标题返回按钮
	protected void onTitleBackClick() {
		finish();
	}
	
	/**
	 * Empty hooks for the collection, share and confirm title buttons; subclasses override the
	 * ones their title bar shows.
	 */
	protected void onTitleCollection(){
		
	}
	
	protected void onTitleShare() {
		
	}
	
	protected void onTitleEnsure(){
		
	}
	//获取最终的contentlayout
	public View getContentLayout(){
		// Returns the whole frame, title bar and banner included, not only the content container.
		return layout;
	}
	
	/**
	 * Every setContentLayout overload appends to ll_content instead of replacing its views, so two
	 * calls stack two views.
	 */
	protected void setContentLayout(View v,LinearLayout.LayoutParams params) {
		ll_content.addView(v, params);
	}
	
	protected void setContentLayout(int layoutId,LinearLayout.LayoutParams params) {
		// Inflating with a null parent drops the layout's own root layout params, so the params
		// argument decides the size.
		View v = getLayoutInflater().inflate(layoutId, null);
		ll_content.addView(v, params);
	}
	
	protected void setContentLayout(View v) {
		// The view keeps its own layout params, or the container's defaults if it has none.
		ll_content.addView(v);
	}
	
	protected void setContentLayout(int layoutId) {
		// Only this overload forces MATCH_PARENT in both directions.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		View v = getLayoutInflater().inflate(layoutId, null);
		ll_content.addView(v, params);
	}
	
	/**
	 * 跳转Activity 跳转到无参Activity
	 * @param activity
	 */
	public void toActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(this, activity);
		startActivity(intent);
	}
	
	/**
	 * 携带参数跳到到另外一个Activity
	 * @param activity
	 * @param bundle
	 */
	public void toActivityWithParam(Class<? extends Activity> activity,Bundle bundle){
		Intent intent = new Intent(this, activity);
		// The bundle travels as one extra under the key "map", so the target activity must read it
		// with getBundleExtra("map").
		intent.putExtra("map", bundle);
		startActivity(intent);
	}
	
	/**
	 * 透明状态栏的设置，小于19版本不起作用
	 * @param on true 透明状态栏
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)  
	protected void setTranslucentStatus(boolean on) {  
		// The spacer and the 75 dp banner offset (converted to pixels by CommonUtil.dip2px) are
		// applied whether on is true or false; only the window flag follows on. The new
		// RelativeLayout params carry no rules, so the banner is placed by this top margin alone.
		View rl_view = layout.findViewById(R.id.view_top);
		rl_view.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams lp =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.topMargin = CommonUtil.dip2px(this, 75);
		rl_no_network.setLayoutParams(lp);
        Window win = getWindow();  
        WindowManager.LayoutParams winParams = win.getAttributes();  
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;  
        
        // Sets or clears only the translucent-status bit and leaves the other window flags as they
        // are.
        if (on) {  
            winParams.flags |= bits;  
        } else {  
            winParams.flags &= ~bits;  
        }  
        
        // Changes to the attributes take effect only once they are written back to the window.
        win.setAttributes(winParams);  
    }  
	//END 沉浸式
	
	/**
	 * 子类可以重写此方法以便处理接收的广播
	 */
	public void commonReceiverMsg(Intent intent){};

	/**
	 * 子类可以重写此方法以便处理接收的广播
	 */
	public boolean commonReceiverMsgByLoginTimeOut() {
		return true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.getInstance().onActivityDestroy(this);
		// Pairs with registerReceiver in onCreate; a receiver left registered would outlive the
		// activity.
		unregisterReceiver(mReceiver);
		// Cancels any round toast so it does not stay on screen after the activity is gone.
		if(mRoundToast != null){
			mRoundToast.cancel();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resets the chat notifier each time any activity built on this base resumes.
		EaseUI.getInstance().getNotifier().reset();
	}
	
	public void showMessageByRoundToast(String msg) {
		// Passes the current toast in and keeps whatever is returned, which onDestroy later
		// cancels.
		mRoundToast = Common.ShowMessageByRoundToast(this, mRoundToast, msg);
	}
	
	public void showToast(String msg){
		try {
			// Non-cancelable dialog; any exception here is printed and swallowed, while the
			// listener overload lets exceptions through.
			mRoundToastDialog = RoundToastDialog.getInstance(this, msg,false,null);
			if(!mRoundToastDialog.isShowing())
				mRoundToastDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void showToast(int id){
		showToast(getResources().getString(id));
	}
	public void showToast(int id,DialogInterface.OnCancelListener l){
		showToast(getResources().getString(id),l);
	}
	
	public void showToast(String msg,DialogInterface.OnCancelListener l){
		// Cancelable dialog with the given listener.
		mRoundToastDialog = RoundToastDialog.getInstance(this, msg,true,l);
		if(!mRoundToastDialog.isShowing())
			mRoundToastDialog.show();
	}
	
	public void showLoading(){
		// Shows the shared progress dialog with an empty message.
		showLoading("");
	}
	public void showLoading(String msg) {
		// When the dialog already exists only its message changes, and show is skipped if it is
		// already visible.
		if(mRoundProgressDialog == null)
			mRoundProgressDialog = RoundProgressDialog.getInstance(this, msg, false, null);
		else 
			mRoundProgressDialog.setMessage(msg);
		
		if (!mRoundProgressDialog.isShowing()) {
			mRoundProgressDialog.show();
		}
	}
	
	/**
	 * Prepares the same shared dialog without showing it and hands it to the caller.
	 */
	public Dialog getLoadingDialog(String msg) {
		if (mRoundProgressDialog == null)
			mRoundProgressDialog = RoundProgressDialog.getInstance(this, msg, false, null);
		else
			mRoundProgressDialog.setMessage(msg);
		return mRoundProgressDialog;
	}
	
	/**
	 * Creates the dialog only if absent and leaves the message of an existing one unchanged.
	 */
	public void initProgressDialog(String msg) {
		if (mRoundProgressDialog == null)
			mRoundProgressDialog = RoundProgressDialog.getInstance(this, msg, false, null);
	}
	
	/**
	 * The cancelable flag and listener apply only if this call creates the dialog; a dialog made
	 * earlier by showLoading(String) stays non-cancelable and does not get this listener.
	 */
	public void showLoading(String msg,DialogInterface.OnCancelListener cancelListener) {
		if(mRoundProgressDialog == null)
			mRoundProgressDialog = RoundProgressDialog.getInstance(this, msg, true, cancelListener);
		else 
			mRoundProgressDialog.setMessage(msg);
		
		if (!mRoundProgressDialog.isShowing()) {
			mRoundProgressDialog.show();
		}
	}
	
	public void hideToast() {
		if (mRoundToastDialog != null && mRoundToastDialog.isShowing()) {
			mRoundToastDialog.cancel();
		}
	}
	
	public void cancelLoading() {
		// Any exception from cancel is discarded.
		if(mRoundProgressDialog != null &&mRoundProgressDialog.isShowing()){
			try {
				mRoundProgressDialog.cancel();
			} catch (Exception e) {
			}
		}
	}
	
	public boolean isNetworkAvailable() {
		return NetUtil.isAvailable(this);
	}
	
	/**
	 * Called by the default network callback and available to subclasses.
	 */
	protected void showNoNetworklayout() {
		rl_no_network.setVisibility(View.VISIBLE);
	}

	protected void hideNoNetworklayout() {
		rl_no_network.setVisibility(View.GONE);
	}

	/**
	 * Runs the same NetUtil.isAvailable check as isNetworkAvailable.
	 */
	public boolean isNetworkAvailableNoToast() {
		return NetUtil.isAvailable(this);
	}
	
}
