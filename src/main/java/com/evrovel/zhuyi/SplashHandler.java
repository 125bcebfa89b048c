/*
 * Routes the splash screen on a message. what 2 opens the home screen and any other value opens
 * the login screen. The splash screen is finished either way.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 启动页跳转：what 1 打开登录页，what 2 打开首页，然后关闭启动页
 */
public class SplashHandler extends Handler {
    private final SplashActivity activity;

    public SplashHandler(SplashActivity activity) {
        // Bound to the main looper, so handleMessage runs on the UI thread where activities may be
        // started.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 2 leads home. 1, or any unexpected value, falls back to the login screen.
        Class<?> next = msg.what == 2 ? MainActivity.class : LoginActivity.class;
        activity.startActivity(new Intent(activity, next));
        activity.finish();
    }
}
