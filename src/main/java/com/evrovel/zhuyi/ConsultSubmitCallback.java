package com.evrovel.zhuyi;

import android.app.Activity;
import android.content.Context;

import com.evrovel.zhuyi.http.json.Result;

import org.apache.http.Header;

/**
 * 提交咨询的回调：成功后关闭页面并返回 RESULT_OK，结束后恢复提交按钮。
 */
public class ConsultSubmitCallback extends AsyncHttpResponseHandlerWrap {
	private final ConsultActivity activity;

	public ConsultSubmitCallback(ConsultActivity activity, Context context, Class<? extends Result> cls) {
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

	@Override
	public void onFinish() {
		activity.submitButton.setEnabled(true);
	}
}
