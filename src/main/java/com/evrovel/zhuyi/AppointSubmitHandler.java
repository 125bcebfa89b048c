/*
 * Handles the booking request's answer: on success it opens the appointment result screen for the
 * new appointment and closes the booking screen.
 */
package com.evrovel.zhuyi;

import android.content.Context;
import android.content.Intent;

import com.evrovel.zhuyi.http.json.CommonResult;
import com.evrovel.zhuyi.http.json.Result;

import org.apache.http.Header;

/**
 * 挂号成功：attach 是新预约的 id，打开预约结果页并关闭挂号页
 */
public class AppointSubmitHandler extends AsyncHttpResponseHandlerWrap {
	private final AppointActivity activity;
	
	public AppointSubmitHandler(AppointActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		// A failing code has already been shown as a toast by the base class, so nothing else
		// happens here.
		if (!isSuccess()) return;
		
		Intent intent = new Intent(activity, AppointResultActivity.class);
		intent.putExtra("appoint_id", ((CommonResult)result).getAttach());
		activity.startActivity(intent);
		activity.finish();
	}
}
