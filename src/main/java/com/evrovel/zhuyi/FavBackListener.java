/*
 * Back control of the followed-doctors screen; it finishes the activity without setting a result.
 */
package com.evrovel.zhuyi;

import android.view.View;

/**
 * 我的关注的返回键：关闭界面。
 */
public class FavBackListener implements View.OnClickListener {

	private final AttentionDocListActivity activity;

	public FavBackListener(AttentionDocListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
