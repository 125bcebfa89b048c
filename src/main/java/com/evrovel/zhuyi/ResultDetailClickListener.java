/*
 * Opens the detail screen for the appointment shown on the result screen, using the activity's
 * appointId. It starts without a result, so nothing on this screen reloads afterwards.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.view.View;

/**
 * 点击预约结果，打开该预约的详情
 */
public class ResultDetailClickListener implements View.OnClickListener {
	private final AppointResultActivity activity;
	
	public ResultDetailClickListener(AppointResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AppointDetailActivity.class);
		intent.putExtra("appoint_id", activity.appointId);
		activity.startActivity(intent);
	}
}
