/*
 * Handler for the feedback submit answer; FinishOnSuccessHandler closes the feedback screen with
 * RESULT_OK on success.
 */
package com.evrovel.zhuyi;

import android.content.Context;

import com.evrovel.zhuyi.http.json.Result;

/**
 * 提交反馈的回调：成功后关闭页面并返回 RESULT_OK。
 */
public class FeedbackCallback extends FinishOnSuccessHandler {
	public FeedbackCallback(FeedbackActivity activity, Context context, Class<? extends Result> cls) {
		super(activity, context, cls);
	}
}
