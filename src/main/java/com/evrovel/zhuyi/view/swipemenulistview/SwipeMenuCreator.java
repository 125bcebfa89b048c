/*
 * Called once for each newly built row, with an empty menu to add items to.
 */
package com.evrovel.zhuyi.view.swipemenulistview;

/**
 * Fills the menu that a row of SwipeMenuListView reveals when swiped.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
