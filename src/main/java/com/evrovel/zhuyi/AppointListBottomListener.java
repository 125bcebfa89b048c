/*
 * Asks the appointment list activity for the next page whenever the list reports it has scrolled
 * to its bottom.
 */
package com.evrovel.zhuyi;

import com.evrovel.zhuyi.view.loadingview.BottomListener;

/**
 * 我的预约滚到底部时加载当前页
 */
public class AppointListBottomListener implements BottomListener {
	private final AppointListActivity activity;
	
	public AppointListBottomListener(AppointListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onBottom() {
		activity.loadPage();
	}
}
