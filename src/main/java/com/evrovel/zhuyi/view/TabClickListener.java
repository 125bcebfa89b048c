/*
 * Toggles the tab's popup: dismissPopup when it is showing, otherwise open, which shows the last
 * content again or does nothing if none was set yet.
 */
package com.evrovel.zhuyi.view;

import android.view.View;

/**
 * A tap on a FilterTabView opens its option list under it, or closes it when already open.
 */
class TabClickListener implements View.OnClickListener {
    private final FilterTabView tab;

    TabClickListener(FilterTabView tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        if (tab.popup.isShowing()) {
            tab.dismissPopup();
        } else {
            tab.popup.open();
        }
    }
}
