/*
 * Negative button of the no-network dialog; it finishes every activity tracked by
 * AppActivityStack.
 */
package com.evrovel.zhuyi;

import android.view.View;

import com.evrovel.zhuyi.util.AppActivityStack;

/**
 * 无网络提示“取消”：退出客户端
 */
public class DialogNegativeListener implements View.OnClickListener {

    public DialogNegativeListener(SplashActivity activity) {
    }

    @Override
    public void onClick(View v) {
        AppActivityStack.getInstance().finishAll();
    }
}
