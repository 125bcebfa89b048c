/*
 * Base of the app's HTTP response handlers: the body is decoded as UTF-8, parsed into the given
 * Result subclass and passed to the typed onSuccess, while isSuccess reads the code of that stored
 * result.
 */
package com.evrovel.zhuyi;

import android.content.Context;

import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.util.JsonUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Response base: parses the JSON body into the result class it is given and hands it to
 * onSuccess(int, Header[], Result). A failing code shows the server's info, a failed request a
 * network message.
 */
public class AsyncHttpResponseHandlerWrap extends AsyncHttpResponseHandler {
	/** The code the server answers a request it carried out with. */
	public static final int CODE_SUCCESS = 1;

	protected final Context context;
	private final Class<? extends Result> resultClass;
	private Result result;

	public AsyncHttpResponseHandlerWrap(Context context, Class<? extends Result> resultClass) {
		this.context = context;
		this.resultClass = resultClass;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// Any decoding or parsing exception is treated the same as a null result.
			result = JsonUtils.fromJson(new String(responseBody, "UTF-8"), resultClass);
		} catch (Exception e) {
			result = null;
		}
		// An unparseable body stops here, so the typed onSuccess never receives a null result.
		if (result == null) {
			ToastUtils.show(context, "数据解析失败");
			return;
		}
		if (!isSuccess()) {
			ToastUtils.show(context, result.getInfo());
		}
		// Reached for failing codes too, after the toast, so subclasses can react to particular
		// codes such as BizLoginCallback's code 3.
		onSuccess(statusCode, headers, result);
	}

	/** Called with the parsed body, whatever its code; check isSuccess() first. */
	public void onSuccess(int statusCode, Header[] headers, Result result) {
	}

	public boolean isSuccess() {
		return result != null && result.getCode() == CODE_SUCCESS;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		ToastUtils.show(context, "网络连接失败，请稍后再试");
	}
}
