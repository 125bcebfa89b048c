/*
 * A full-width dropdown popup tied to one FilterTabView through a PopupListener. setListener must
 * be called before show or open, because open reads listener.tab. show swaps in new content, wraps
 * the first AdapterView it finds so that a pick closes the popup before the list's own handler
 * runs, and then opens it. open shows the last content again and marks the tab open; any dismissal
 * marks the tab closed through the same listener.
 */
package com.evrovel.zhuyi.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * A FilterTabView's option list, dropped down under the tab. A pick in the list closes it; a tap
 * on the tab (TabClickListener) closes it or opens the last list again.
 */
class FilterPopup extends PopupWindow {
    private PopupListener listener;

    FilterPopup(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable, with a background set, lets a tap outside the popup or the back key
        // dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    void setListener(PopupListener listener) {
        this.listener = listener;
        // The listener is also the dismiss listener, so every way the popup can close resets the
        // tab.
        setOnDismissListener(listener);
    }

    /**
     * Shows content as the option list, in place of any list open now. The list's own item
     * handler runs after the popup has closed.
     */
    void show(View content) {
        if (isShowing()) {
            // Closing first fires onDismiss, so the tab is marked closed before open marks it open
            // again.
            dismiss();
        }
        final AdapterView<?> list = findList(content);
        if (list != null) {
            // The caller's item handler must be set on the list before show, because it is read
            // only once, here.
            final AdapterView.OnItemClickListener pick = list.getOnItemClickListener();
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dismiss();
                    if (pick != null) {
                        pick.onItemClick(parent, view, position, id);
                    }
                }
            });
        }
        setContentView(content);
        open();
    }

    /** Drops the list down under the tab; does nothing before a list was given. */
    void open() {
        // Content is null until the first show, so tapping the tab before then does nothing.
        if (getContentView() != null) {
            showAsDropDown(listener.tab);
            listener.onShow();
        }
    }

    private static AdapterView<?> findList(View view) {
        // Searches depth-first, so the first AdapterView in child order is the one wrapped;
        // content with no list is shown without the close-on-pick wrapper.
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AdapterView<?> found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
