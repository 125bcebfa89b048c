/*
 * Reaching the bottom of the consult list calls the activity's loadConsults, which fetches the
 * next page.
 */
package com.evrovel.zhuyi;

import com.evrovel.zhuyi.view.loadingview.BottomListener;

/**
 * 我的咨询列表滑到底部时加载下一页。
 */
public class ListBottomListener implements BottomListener {
	private final ConsultListActivity activity;

	public ListBottomListener(ConsultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBottom() {
		activity.loadConsults();
	}
}
