/*
 * One callback with no arguments and no result; the implementer decides how to load more rows.
 */
package com.evrovel.zhuyi.view.loadingview;

/**
 * Told by DropDownListView when the next page should load (list scrolled to the end, or loadMore).
 */
public interface BottomListener {
    void onBottom();
}
