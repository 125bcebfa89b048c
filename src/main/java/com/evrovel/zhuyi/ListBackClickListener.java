/*
 * Back control shared by list screens; it takes any Activity and finishes it without setting a
 * result.
 */
package com.evrovel.zhuyi;

import android.app.Activity;
import android.view.View;

/**
 * 列表页返回（就诊人列表、我的咨询）
 */
public class ListBackClickListener implements View.OnClickListener {
    private final Activity activity;

    public ListBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
