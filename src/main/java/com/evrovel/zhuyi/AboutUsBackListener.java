/*
 * Closes the about-us screen when its back control is clicked, holding the activity it finishes.
 */
package com.evrovel.zhuyi;

import android.view.View;

/**
 * 关于我们返回
 */
public class AboutUsBackListener implements View.OnClickListener {
	private final AboutUsActivity activity;

	public AboutUsBackListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
