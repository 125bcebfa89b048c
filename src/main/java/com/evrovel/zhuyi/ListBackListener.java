/*
 * Back control of the appointment list screen; finishes the activity without setting a result.
 */
package com.evrovel.zhuyi;

import android.view.View;

/**
 * 我的预约返回
 */
public class ListBackListener implements View.OnClickListener {
	private final AppointListActivity activity;
	
	public ListBackListener(AppointListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
