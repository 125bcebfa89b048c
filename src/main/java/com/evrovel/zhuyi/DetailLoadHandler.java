/*
 * Handles the appointment detail answer: on success the attach object of AppointDetailResult is
 * handed to the detail screen to display; a failing code shows only the base class's toast.
 */
package com.evrovel.zhuyi;

import android.content.Context;

import com.evrovel.zhuyi.http.json.AppointDetailResult;
import com.evrovel.zhuyi.http.json.Result;

import org.apache.http.Header;

/**
 * 预约详情回调
 */
public class DetailLoadHandler extends AsyncHttpResponseHandlerWrap {
	private final AppointDetailActivity activity;
	
	public DetailLoadHandler(AppointDetailActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		if (isSuccess()) {
			activity.showDetail(((AppointDetailResult)result).getAttach());
		}
	}
}
