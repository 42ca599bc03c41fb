/*
 * Resolves chat users to display data. getUserInfo asks the profile provider captured when the
 * class loads, and setUserAvatarAndNick fills an avatar view and an optional name view from one of
 * three sources: the logged-in User when the username matches its mobile, a cached EaseUserInfo
 * from shared preferences, or, when none is cached, defaults followed by a second lookup two
 * seconds later.
 */
package com.norlevio.android.ease.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norlevio.android.R;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.ease.controller.EaseUI;
import com.norlevio.android.ease.domain.EaseUser;
import com.norlevio.android.entitiy.EaseUserInfo;
import com.norlevio.android.entitiy.User;
import com.norlevio.android.util.SharedPreferenceManager;

/**
 * 用户工具类
 * 
 */
public class EaseUserUtils {

    /**
     * Read once at class initialization, so a provider registered with EaseUI afterwards is not
     * picked up here.
     */
    static EaseUI.EaseUserProfileProvider userProvider = EaseUI.getInstance().getUserProfileProvider();
    /**
     * 根据username获取相应用户
     * @param username
     * @return
     */
    public static EaseUser getUserInfo(String username){
    	// Returns null when no provider was available at class load.
    	if(userProvider != null)
    		return userProvider.getUser(username);
        
    	return null;
    }
    
    /**
     * 设置用户头像
     * @param username
     */
    public static void setUserAvatarAndNick(final Context context, final String username, final ImageView imageView,final TextView mtextView){

        User u = UserManager.getInstance().getUser();
        // For the logged-in user only the avatar is loaded; mtextView is left unchanged.
        if(username.equals(u.getMember_mobile())){
            Glide.with(context).load(u.getMember_avatar()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ease_default_avatar)
            .into(imageView);
        }else{
            final EaseUserInfo userinfo = SharedPreferenceManager.getEaseUserInfo(username);
            if(userinfo!=null && userinfo.getMember_avatar()!=null){
                try {
                    // A numeric avatar value is loaded as a resource id and the name view shows
                    // the username; a non-numeric value makes parseInt throw, so the catch shows
                    // member_name and loads the value as a path or URL with disk caching.
                    int m = Integer.parseInt(userinfo.getMember_avatar());
                    Glide.with(context).load(m).into(imageView);
                    if(mtextView!=null){
                        mtextView.setText(username);
                    }
                } catch (Exception e) {   
                    //异常后在显示头像
                    if(mtextView!=null){
                        mtextView.setText(userinfo.getMember_name());
                    }
                    Glide.with(context).load(userinfo.getMember_avatar()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ease_default_avatar)
                    .into(imageView);
                }
            }else{//未获取到用户信息
                Glide.with(context).load(R.drawable.ease_default_avatar).into(imageView);
                if(mtextView!=null){
                    mtextView.setText(username);
                }
                //得到用户信息
                Handler mhandler = new Handler();
                // Runs two seconds later and rereads the cache; if the info and its avatar are
                // there by then, it sets member_name and the avatar, otherwise the defaults stay.
                Runnable mrun = new Runnable() {

                    @Override
                    public void run() {
                        // 两秒后得到用户信息
                        final EaseUserInfo userinfo = SharedPreferenceManager.getEaseUserInfo(username);
                        if (userinfo != null) {
                                if (userinfo.getMember_avatar() != null) {
                                    try {
                                        if (mtextView != null) {
                                            mtextView.setText(userinfo.getMember_name());
                                        }
                                        Glide.with(context)
                                                .load(userinfo.getMember_avatar())
                                                .diskCacheStrategy(
                                                        DiskCacheStrategy.ALL)
                                                .placeholder(
                                                        R.drawable.ease_default_avatar)
                                                .into(imageView);
                                    } catch (Exception e) {
                                    }
                                }
                        }
                    }
                };
                // The Handler was created without a Looper argument, so this method must be called
                // on a thread with a Looper, and the retry runs on that same thread.
                mhandler.postDelayed(mrun, 2000);
            }
        }
    }
    
}
