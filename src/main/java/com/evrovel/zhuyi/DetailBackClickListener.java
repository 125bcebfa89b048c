/*
 * Back control of the consultation detail screen; it finishes the activity without setting any
 * result.
 */
package com.evrovel.zhuyi;

import android.view.View;

/**
 * 咨询详情的返回按钮：关闭页面。
 */
public class DetailBackClickListener implements View.OnClickListener {
	private final ConsultDetailActivity activity;

	public DetailBackClickListener(ConsultDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
