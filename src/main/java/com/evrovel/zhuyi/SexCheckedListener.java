/*
 * Stores the sex chosen on the consult screen in the activity's sex field.
 */
package com.evrovel.zhuyi;

import android.widget.RadioGroup;

/**
 * 咨询页性别选择：男为 1，女为 2。
 */
public class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
	private final ConsultActivity activity;

	public SexCheckedListener(ConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the female radio id maps to 2; any other checked id, including the male one, maps
		// to 1.
		activity.sex = checkedId == R.id.radio_female ? 2 : 1;
	}
}
