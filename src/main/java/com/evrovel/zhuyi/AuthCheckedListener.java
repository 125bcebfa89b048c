/*
 * Mirrors the save-as-patient checkbox into AuthActivity.saveAsClient as a "Y" or "N" string each
 * time the box changes.
 */
package com.evrovel.zhuyi;

import android.widget.CompoundButton;

/**
 * 实名认证“保存为就诊人”勾选：选中发送 Y，否则 N
 */
public class AuthCheckedListener implements CompoundButton.OnCheckedChangeListener {
	private final AuthActivity activity;

	public AuthCheckedListener(AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.saveAsClient = isChecked ? "Y" : "N";
	}
}
