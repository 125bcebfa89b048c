/*
 * A plain PopupWindow for filter panels. Callers set the content with setFilterView, then call
 * show with the anchor and a size each time, because width and height are set only in show.
 */
package com.evrovel.zhuyi.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The filter panel of the doctor lists, dropped down under the button that opens it. A tap
 * outside closes it.
 */
public class FilterPopupWindow extends PopupWindow {

    public FilterPopupWindow(Context context) {
        super(context);
        setFocusable(true);
        setOutsideTouchable(true);
        // The background, together with outside touch, lets a tap outside the panel close it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setFilterView(View view) {
        setContentView(view);
    }

    public void show(View anchor, int width, int height) {
        setWidth(width);
        setHeight(height);
        showAsDropDown(anchor);
    }
}
