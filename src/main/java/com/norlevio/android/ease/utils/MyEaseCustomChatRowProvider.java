/*
 * Routes track text messages to ChatRowTrack and leaves every other message to the SDK.
 * getCustomChatRowType and getCustomChatRow use the same TXT and isTRACKTxtMessage test, so a
 * message that gets a custom type also gets a custom row.
 */
package com.norlevio.android.ease.utils;

import android.content.Context;
import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;
import com.norlevio.android.ease.chatrow.EaseChatRow;
import com.norlevio.android.ease.chatrow.EaseCustomChatRowProvider;

/**
 * 注册不同类型的chatrow
 */
public class MyEaseCustomChatRowProvider implements EaseCustomChatRowProvider{
    
    /**
     * Stored to build each ChatRowTrack; the adapter and position come per call.
     */
    private Context mContext;
    public MyEaseCustomChatRowProvider(Context context){
        mContext = context;
    }
    
    @Override
    public int getCustomChatRowTypeCount() {
        /**
         * 一共四种类型，第一种为文字、图片、语音、位置，这种是由环信自己处理，小于等于0的类型由环信本身处理，此种的类型为0
         * 底下的类型为自定义的类型，在设置的时候必须大于0
         */
        return 4;
    }

    @Override
    public int getCustomChatRowType(EMMessage message) {
        if (message.getType() == EMMessage.Type.TXT) {
                if(CustomHelper.getInstance().isTRACKTxtMessage(message)){
                    // Received messages get 1 and sent ones 2, from CustomConfig.
                    return message.direct == EMMessage.Direct.RECEIVE ? CustomConfig.CUSTOM_TRACK_ROW_RECEIVER:CustomConfig.CUSTOM_TRACK_ROW_SEND;
                }
        }
        return 0;// 由SDK自己管理的chatrow type

    }

    @Override
    public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
        if (message.getType() == EMMessage.Type.TXT) {
            if(CustomHelper.getInstance().isTRACKTxtMessage(message)){
                //轨迹
                    return new ChatRowTrack(mContext, message, position, adapter);
            }
        }
        // Null for any message that getCustomChatRowType maps to 0.
        return null;
    }
}
