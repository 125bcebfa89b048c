/*
 * Forwards the followed-doctors list's bottom event to loadFavorites on its activity.
 */
package com.evrovel.zhuyi;

import com.evrovel.zhuyi.view.loadingview.BottomListener;

/**
 * 列表到底时加载当前页；页码在一页到达后才加一（见 FavLoadHandler），所以首次加载的是第一页。
 */
public class FavBottomListener implements BottomListener {

	private final AttentionDocListActivity activity;

	public FavBottomListener(AttentionDocListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBottom() {
		activity.loadFavorites();
	}
}
