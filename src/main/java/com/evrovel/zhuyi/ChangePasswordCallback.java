/*
 * Handles the change-password answer: on success it toasts a confirmation and closes the screen; a
 * failing code ends with the base class's toast and leaves the screen open.
 */
package com.evrovel.zhuyi;

import android.content.Context;

import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.util.ToastUtils;

import org.apache.http.Header;

/**
 * 修改密码成功：提示后关闭页面
 */
public class ChangePasswordCallback extends AsyncHttpResponseHandlerWrap {
    private final UpdatePswActivity activity;

    public ChangePasswordCallback(UpdatePswActivity activity, Context context, Class<? extends Result> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Result result) {
        if (!isSuccess()) return;

        ToastUtils.show(activity, "密码修改成功");
        activity.finish();
    }
}
