/*
 * Unfollows the doctor whose swipe menu was tapped; the menu has one item, so index is not read,
 * and position indexes the adapter directly.
 */
package com.evrovel.zhuyi;

import com.evrovel.zhuyi.view.swipemenulistview.SwipeMenu;
import com.evrovel.zhuyi.view.swipemenulistview.SwipeMenuListView;

/**
 * 点击行的“取消关注”：取消关注该医生。
 */
public class FavMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

	private final AttentionDocListActivity activity;

	public FavMenuItemClickListener(AttentionDocListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		activity.cancelFavorite(activity.adapter.getItem(position).getId());
		return false;
	}
}
