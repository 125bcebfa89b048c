/*
 * Forwards the loading list's bottom event on the consultation detail screen to its loadReplies
 * method.
 */
package com.evrovel.zhuyi;

import com.evrovel.zhuyi.view.loadingview.BottomListener;

/**
 * 咨询详情列表要求加载时读取回复。
 */
public class DetailBottomListener implements BottomListener {
	private final ConsultDetailActivity activity;

	public DetailBottomListener(ConsultDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBottom() {
		activity.loadReplies();
	}
}
