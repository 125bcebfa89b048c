/*
 * Closes the appointment detail screen on back without setting a result, unlike a successful
 * cancellation.
 */
package com.evrovel.zhuyi;

import android.view.View;

/**
 * 预约详情返回
 */
public class DetailBackListener implements View.OnClickListener {
	private final AppointDetailActivity activity;
	
	public DetailBackListener(AppointDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
