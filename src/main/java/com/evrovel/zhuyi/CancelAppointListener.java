/*
 * Guards the cancel button on the appointment detail screen: fast repeated taps are dropped, and
 * cancelAppointment runs only from the listener given to the confirmation dialog.
 */
package com.evrovel.zhuyi;

import android.view.View;

import com.evrovel.zhuyi.util.ClickUtils;
import com.evrovel.zhuyi.view.ConfirmDialog;

/**
 * 取消预约：先确认，确定后再取消
 */
public class CancelAppointListener implements View.OnClickListener {
	private final AppointDetailActivity activity;
	
	public CancelAppointListener(AppointDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (ClickUtils.isFastDoubleClick()) return;
		
		new ConfirmDialog(activity, "操作提醒", "确定取消该预约?", null, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.cancelAppointment();
			}
		}, null, true).show();
	}
}
