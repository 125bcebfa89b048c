/*
 * Handles the consultation submit answer; the base class closes with RESULT_OK on success, and
 * onFinish re-enables the submit button whatever the outcome.
 */
package com.evrovel.zhuyi;

import android.content.Context;

import com.evrovel.zhuyi.http.json.Result;

/**
 * 提交咨询的回调：成功后关闭页面并返回 RESULT_OK，结束后恢复提交按钮。
 */
public class ConsultSubmitCallback extends FinishOnSuccessHandler {
	private final ConsultActivity activity;

	public ConsultSubmitCallback(ConsultActivity activity, Context context, Class<? extends Result> cls) {
		super(activity, context, cls);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.submitButton.setEnabled(true);
	}
}
