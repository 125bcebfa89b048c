/*
 * Handles the cancel-appointment answer: on success it toasts, sets RESULT_OK on the detail screen
 * and closes it.
 */
package com.evrovel.zhuyi;

import android.app.Activity;
import android.content.Context;

import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.util.ToastUtils;

import org.apache.http.Header;

/**
 * 取消预约成功：提示后以 RESULT_OK 返回，让列表重新加载
 */
public class CancelAppointHandler extends AsyncHttpResponseHandlerWrap {
	private final AppointDetailActivity activity;
	
	public CancelAppointHandler(AppointDetailActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		if (!isSuccess()) return;
		
		ToastUtils.show(activity, "预约已取消");
		// RESULT_OK is set before finish so the opening screen receives it.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
