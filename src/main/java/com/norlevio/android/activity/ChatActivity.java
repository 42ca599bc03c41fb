/*
 * Hosts an EaseChatFragment for the user id passed as the userId extra. It then fetches that
 * user's profile and asks the fragment's message list to refresh when the cached avatar is missing
 * or the avatar or name has changed. The activity and fragment are kept in static fields so other
 * code can reach the open chat through activityInstance and refreshChatFragment. onNewIntent keeps
 * a single chat screen by restarting for a different user.
 */
package com.norlevio.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.norlevio.android.R;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.dao.UserDao;
import com.norlevio.android.ease.ui.EaseBaseActivity;
import com.norlevio.android.ease.ui.EaseChatFragment;
import com.norlevio.android.entitiy.EaseUserInfo;
import com.norlevio.android.entitiy.GoodsDetail;
import com.norlevio.android.net.Result;
import com.norlevio.android.net.UIHandler;
import com.norlevio.android.util.SharedPreferenceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatActivity extends EaseBaseActivity{
	
	/**
	 * Set in onCreate and cleared in onDestroy, so it is non-null only while a chat screen exists.
	 */
	public static ChatActivity activityInstance;
	/**
	 * Static, so refreshChatFragment acts on the most recently created fragment and needs onCreate
	 * to have run first.
	 */
	private static EaseChatFragment chatFragment;
	String toChatUsername;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both are set before super.onCreate, so they are already in place while the base class's
		// onCreate runs.
		setSystemTitleHide(false);
		setIsChat(true);
		super.onCreate(savedInstanceState);
		setIsShowTitle(false);
        setContentLayout(R.layout.activity_chat);
        activityInstance = this;
		//聊天人或群id  
        toChatUsername = getIntent().getExtras().getString("userId");
        chatFragment = new EaseChatFragment();
        //初始化fragment参数
		chatFragment.setArguments(getIntent().getExtras()); 
        
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
		
		// Read before the request so the cached profile can be compared with the server's answer.
		final EaseUserInfo oldEaseUserInfo = SharedPreferenceManager.getEaseUserInfo(toChatUsername);
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", UserManager.getInstance().getUser().getToken());
		map.put("member_mobile", toChatUsername);
		UserDao.getEaseUserInfo(map, new UIHandler<List<EaseUserInfo>>(){
			
			@Override
			public void onSuccess(Result<List<EaseUserInfo>> rs) {
				// A missing cached avatar triggers a refresh; otherwise avatar and then name are
				// compared with the first result, and each difference triggers its own refresh.
				if(oldEaseUserInfo.getMember_avatar() == null){
					chatFragment.getMessageList().refreshUserInfo();
				} else{
					if(!oldEaseUserInfo.getMember_avatar().equals(rs.getData().get(0).getMember_avatar())){
						chatFragment.getMessageList().refreshUserInfo();
					}
					if(!oldEaseUserInfo.getMember_name().equals(rs.getData().get(0).getMember_name())){
						chatFragment.getMessageList().refreshUserInfo();
					}		
				}
		
			}

			@Override
			public void onError(Result<List<EaseUserInfo>> rs) {
			}
		});
	}
	public static void refreshChatFragment(GoodsDetail good,String toChatUsername){
		chatFragment.refresh(good, toChatUsername);
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
    }
	@Override
	protected void onNewIntent(Intent intent) {
	    // 保证只有一个聊天页面
	    String username = intent.getStringExtra("userId");
	    // The same user gets default handling; a different user finishes this screen and starts a
	    // new one, so only one chat page is open.
	    if (toChatUsername.equals(username))
	        super.onNewIntent(intent);
	    else {
	        finish();
	        startActivity(intent);
	    }
	 
	}
	@Override
	public void onBackPressed() {
	    // Back is handed to the fragment; super.onBackPressed is not called here.
	    chatFragment.onBackPressed();
	}

	public String getToChatUsername(){
	    return toChatUsername;
	}
}
