/*
 * After a successful logout, clears the stored token, finishes every screen tracked by
 * AppActivityStack and opens the login screen. A failed response changes nothing.
 */
package com.evrovel.zhuyi;

import android.content.Context;
import android.content.Intent;

import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.util.AppActivityStack;
import com.evrovel.zhuyi.util.AppUtils;

import org.apache.http.Header;

/**
 * 退出登录：清除 token，关闭所有页面，打开登录页
 */
public class LogoutCallback extends AsyncHttpResponseHandlerWrap {
    private final SettingActivity activity;

    public LogoutCallback(SettingActivity activity, Context context, Class<? extends Result> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Result result) {
        if (!isSuccess()) return;

        AppUtils.clearToken(context);
        AppActivityStack.getInstance().finishAll();
        // The login screen is started from the settings activity even though finishAll has already
        // asked it to finish.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
