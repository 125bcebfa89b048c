/*
 * Writes FilterTabView's selected flag and indicator state directly, so the two always change
 * together. FilterPopup calls onShow after opening, and the popup's dismiss callback calls
 * onDismiss.
 */
package com.evrovel.zhuyi.view;

import android.widget.PopupWindow;

/**
 * Keeps a FilterTabView's state in step with its popup: marked open while the list shows, closed
 * once it goes.
 */
class PopupListener implements PopupWindow.OnDismissListener {
    /**
     * Also the anchor that FilterPopup drops its list under.
     */
    final FilterTabView tab;

    PopupListener(FilterTabView tab) {
        this.tab = tab;
    }

    void onShow() {
        tab.selected = true;
        tab.indicatorView.setSelected(true);
    }

    @Override
    public void onDismiss() {
        tab.selected = false;
        tab.indicatorView.setSelected(false);
    }
}
