/*
 * Gives callers View.postOnAnimation, which runs the Runnable on the next animation frame, under
 * an API 16 target.
 */
package com.norlevio.android.ease.photoview;

import android.annotation.TargetApi;
import android.view.View;

/**
 * Provides access to SDK 16 functionality
 */
@TargetApi(16)
class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
