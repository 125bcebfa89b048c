/*
 * After a successful password reset, shows a toast and finishes the reset screen. A failed
 * response leaves the user on the screen.
 */
package com.evrovel.zhuyi;

import android.content.Context;

import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.util.ToastUtils;

import org.apache.http.Header;

/**
 * 重置密码成功：提示后关闭页面
 */
public class ResetPasswordCallback extends AsyncHttpResponseHandlerWrap {
    private final ResetPswActivity activity;

    public ResetPasswordCallback(ResetPswActivity activity, Context context, Class<? extends Result> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Result result) {
        if (!isSuccess()) return;

        ToastUtils.show(activity, "密码重置成功");
        activity.finish();
    }
}
