/*
 * Connects the swipe-to-refresh gesture on the consultation detail screen to the activity's
 * refresh method.
 */
package com.evrovel.zhuyi;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 咨询详情下拉刷新：清空回复列表并重新加载，加载期间不能再次下拉。
 */
public class DetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	private final ConsultDetailActivity activity;

	public DetailRefreshListener(ConsultDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refresh();
	}
}
