/*
 * Handles the real-name verification answer: on success it shows a confirmation toast and closes
 * the verification screen; on a failing code the base class has already shown the server's
 * message.
 */
package com.evrovel.zhuyi;

import android.content.Context;

import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.util.ToastUtils;

import org.apache.http.Header;

/**
 * 实名认证提交成功：提示后关闭页面
 */
public class AuthSubmitHandler extends AsyncHttpResponseHandlerWrap {
	private final AuthActivity activity;

	public AuthSubmitHandler(AuthActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		if (!isSuccess()) return;

		ToastUtils.show(activity, "实名认证成功");
		activity.finish();
	}
}
