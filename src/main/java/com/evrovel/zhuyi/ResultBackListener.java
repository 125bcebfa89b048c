/*
 * Back button on the appointment result screen; it finishes the screen.
 */
package com.evrovel.zhuyi;

import android.view.View;

/**
 * 预约结果页返回
 */
public class ResultBackListener implements View.OnClickListener {
	private final AppointResultActivity activity;
	
	public ResultBackListener(AppointResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
