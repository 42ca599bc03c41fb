package com.norlevio.android.ease.chatrow;

import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;

//自定义的聊天样式
public interface EaseCustomChatRowProvider {
    //返回自定义chatrow的个数
    int getCustomChatRowTypeCount();
    //返回自定义chatrow的type
    //小于typeCount
    int getCustomChatRowType(EMMessage message);
    //返回自定义chatrow的根view
    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
