package com.norlevio.android.ease.ui;

import com.norlevio.android.base.BaseActivity;

/**
 * The base of the chat screens, which are screens of the app like any other.
 */
public class EaseBaseActivity extends BaseActivity {
}
