/*
 * Handles chat-server disconnection events by switching to the UI thread of the Activity given to
 * the constructor and branching on the error code. Code -1023 is ignored. Code -1014 clears the
 * stored login, logs out of the chat SDK, reloads the selected fragment, shows one reused dialog,
 * and then notifies the static callback set through setOtherLoginLis. Any other code only runs a
 * network availability check.
 */
package com.norlevio.android.util;

import android.app.Activity;
import android.content.Context;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.fragment.SelectedFragment;
import com.norlevio.android.view.LoginOtherDialog;
import com.xfdream.applib.util.NetUtil;

/**
 * connection of ease
 */
public class MyConnectionListener implements EMConnectionListener {
    private Context mContext;
    private LoginOtherDialog dialog;
    /**
     * Static, so one callback set through setOtherLoginLis serves every listener instance, and
     * each call replaces the previous one.
     */
    private static onOtherLoginLis otherLoginLis;

    /**
     * The context must be an Activity, because onDisconnected casts it to call runOnUiThread and
     * the cast fails for any other Context.
     */
    public MyConnectionListener(Context context) {
        mContext = context;
    }

    public static void setOtherLoginLis(onOtherLoginLis otherLoginLis) {
        MyConnectionListener.otherLoginLis = otherLoginLis;
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(final int error) {
        ((Activity) mContext).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (error == -1023) {
                    // nothing to do for this error code
                } else if (error == -1014) {// 显示帐号在其他设备登陆dialog
                    UserManager.getInstance().clearLoginInfo();
                    EMChatManager.getInstance().logout();
                    SelectedFragment.reload();
                    // The dialog is created once per listener and reused, and the isShowing check
                    // keeps a repeated -1014 event from showing it twice.
                    if (dialog == null) {
                        dialog = new LoginOtherDialog();
                    }
                    if (!dialog.isShowing()) {
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                    // The callback runs after logout and the dialog, so it sees the login already
                    // cleared; with no callback set, this step is skipped.
                    if (otherLoginLis != null) {
                        otherLoginLis.onOtherLogin();
                    }
                } else {
                    NetUtil.isAvailable(mContext);
                }
            }
        });
    }

    public interface onOtherLoginLis {
        void onOtherLogin();
    }

}
