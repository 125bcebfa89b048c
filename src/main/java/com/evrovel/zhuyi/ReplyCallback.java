package com.evrovel.zhuyi;

import android.app.Activity;
import android.content.Context;

import com.evrovel.zhuyi.http.json.Result;

import org.apache.http.Header;

/**
 * 提交追问的回调：成功后关闭页面并返回 RESULT_OK，详情页据此重新加载。
 */
public class ReplyCallback extends AsyncHttpResponseHandlerWrap {
    private final ReplyActivity activity;

    public ReplyCallback(ReplyActivity activity, Context context, Class<? extends Result> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Result result) {
        if (isSuccess()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
