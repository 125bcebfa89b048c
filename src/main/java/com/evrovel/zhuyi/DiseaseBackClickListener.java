/*
 * Back control of the disease category screen; it finishes the activity without setting a result.
 */
package com.evrovel.zhuyi;

import android.view.View;

/**
 * 疾病分类的返回键：关闭界面。
 */
public class DiseaseBackClickListener implements View.OnClickListener {

	private final DiseaseCateActivity activity;

	public DiseaseBackClickListener(DiseaseCateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
