package com.evrovel.zhuyi;

import android.app.Activity;
import android.content.Context;

import com.evrovel.zhuyi.http.json.Result;

import org.apache.http.Header;

/**
 * 提交反馈的回调：成功后关闭页面并返回 RESULT_OK。
 */
public class Paser3_CommonResult extends AsyncHttpResponseHandlerWrap {
	private final FeedbackActivity activity;

	public Paser3_CommonResult(FeedbackActivity activity, Context context, Class<? extends Result> cls) {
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
