/*
 * Sends every API call as a POST through one shared AsyncHttpClient. The URL is the base-address
 * string resource followed by the path. When a login token is stored, it is added to the
 * parameters, and the response goes to the caller's handler.
 */
package com.evrovel.zhuyi.util;

import android.content.Context;

import com.evrovel.zhuyi.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 接口请求：POST 到 R.string.api_base_url 加上接口路径，已登录时带上保存的 token。
 */
public class ApiClient {
	/**
	 * There is one client for the whole process, so every request goes through the same instance.
	 */
	private static final AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Posts params (may be null) to the API address plus path; the answer goes to handler.
	 */
	public static void request(String path, RequestParams params, AsyncHttpResponseHandler handler, Context context) {
		String url = context.getString(R.string.api_base_url) + path;
		if (AppUtils.isLoggedIn(context)) {
			// A params object is created here only when a token must be added; a logged-out call
			// passes params on exactly as given, even null.
			if (params == null) {
				params = new RequestParams();
			}
			params.put("token", AppUtils.getToken(context));
		}
		client.post(context, url, params, handler);
	}
}
