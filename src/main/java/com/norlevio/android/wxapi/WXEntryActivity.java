package com.norlevio.android.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享后返回 app 会调用的类
 */
public class WXEntryActivity extends WXCallbackActivity {}
