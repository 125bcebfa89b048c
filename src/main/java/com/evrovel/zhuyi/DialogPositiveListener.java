/*
 * Positive button of the no-network dialog: it opens the system wireless settings screen, then
 * finishes the splash screen.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * 无网络提示“确定”：打开系统网络设置，关闭启动页
 */
public class DialogPositiveListener implements View.OnClickListener {
    private final SplashActivity activity;

    public DialogPositiveListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        activity.finish();
    }
}
