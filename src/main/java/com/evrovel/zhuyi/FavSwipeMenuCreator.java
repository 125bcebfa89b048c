/*
 * Builds the swipe menu of each followed-doctor row: one item with a fixed background colour and
 * the unfollow title, which FavMenuItemClickListener handles.
 */
package com.evrovel.zhuyi;

import android.graphics.Color;

import com.evrovel.zhuyi.view.swipemenulistview.SwipeMenu;
import com.evrovel.zhuyi.view.swipemenulistview.SwipeMenuCreator;
import com.evrovel.zhuyi.view.swipemenulistview.SwipeMenuItem;

/**
 * 每行左滑出一个 90dp 宽的“取消关注”按钮。
 */
public class FavSwipeMenuCreator implements SwipeMenuCreator {

	private final AttentionDocListActivity activity;

	public FavSwipeMenuCreator(AttentionDocListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem item = new SwipeMenuItem(activity);
		item.setBackground(Color.rgb(0xF9, 0x3F, 0x25));
		// dipToPx turns 90 density-independent pixels into the device's pixel width.
		item.setWidth(activity.dipToPx(90));
		item.setTitle("取消关注");
		menu.addMenuItem(item);
	}
}
