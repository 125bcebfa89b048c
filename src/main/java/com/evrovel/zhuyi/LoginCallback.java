/*
 * After a successful login, stores the token and mobile from the response map, opens the home
 * screen and finishes the login screen. A failed response leaves the user on the login screen.
 */
package com.evrovel.zhuyi;

import android.content.Context;
import android.content.Intent;

import com.evrovel.zhuyi.http.json.CommonMapResult;
import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.util.AppUtils;

import org.apache.http.Header;

import java.util.Map;

/**
 * 登录成功：保存 token 和登录名，打开首页并关闭登录页
 */
public class LoginCallback extends AsyncHttpResponseHandlerWrap {
	private final LoginActivity activity;

	public LoginCallback(LoginActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		if (!isSuccess()) return;

		Map<String, String> attach = ((CommonMapResult) result).getAttach();
		AppUtils.saveLogin(context, attach.get("token"), attach.get("mobile"));
		activity.startActivity(new Intent(activity, MainActivity.class));
		// Finishing the login screen removes it from the back stack, so pressing back on the home
		// screen does not return to it.
		activity.finish();
	}
}
