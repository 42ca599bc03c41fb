/*
 * Shared constants: the message attribute key for custom payloads, preference and extra key names,
 * default values, and the custom chat row type numbers.
 */
package com.norlevio.android.ease.utils;

public class CustomConfig {

    /**
     * ChatRowTrack reads its JSON payload under this key; every other field here is a mutable
     * static.
     */
    public final static String MESSAGE_ATTR_MSGTYPE = "msgtype";
    public static String MPreferenceName = "customdemosample";
    public static String CUSTOM_CURRENT_NAME = "customCurrentName";
    public static String CURRENT_USER_PASSWORD = "currentUserPassword";
    public static String EASEMOB_APPKEY = "easemobappkey";
    public static String EASEMOB_IM = "easemobim";
    public static String CUSTOM_NICKNAME = "customnickname";
    public static String FLAG_ = "flag";
    public static String DEFAULT_APPKEY = "YOUR_ORG#YOUR_APP";
    public static String MARKET_PIC = "marketpic";
    public static String DEFAULT_IM = "demo_agent";
    public static String FROM_WHICH_CHAT = "formwitchchat";
    public static String CURRENT_USER_NAME = "currentUsername";
    //自定义消息的chatrow类型
    public static int CUSTOM_REDMONEY_ROW_RECEIVER = 3;
    public static int CUSTOM_REDMONEY_ROW_SEND = 4;
    /**
     * MyEaseCustomChatRowProvider returns 1 for received and 2 for sent track messages, and 0
     * stays reserved for SDK rows.
     */
    public static int CUSTOM_TRACK_ROW_RECEIVER = 1;
    public static int CUSTOM_TRACK_ROW_SEND = 2;
}
