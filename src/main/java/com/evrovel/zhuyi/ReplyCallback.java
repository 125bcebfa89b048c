/*
 * Passes the reply activity on to FinishOnSuccessHandler, which handles the response; the class
 * adds no behaviour of its own.
 */
package com.evrovel.zhuyi;

import android.content.Context;

import com.evrovel.zhuyi.http.json.Result;

/**
 * 提交追问的回调：成功后关闭页面并返回 RESULT_OK，详情页据此重新加载。
 */
public class ReplyCallback extends FinishOnSuccessHandler {
    public ReplyCallback(ReplyActivity activity, Context context, Class<? extends Result> cls) {
        super(activity, context, cls);
    }
}
