/*
 * Row container with two children: the adapter's content view at index 0, and a horizontal
 * LinearLayout holding one TextView button per menu item. Measuring makes the content fill the
 * row's width and gives the menu the same height. Layout places the menu entirely to the right of
 * the row. Swiping is pure translation: setOffset moves both children left together, clamped to
 * the sum of the item widths, so no re-layout happens during a drag. Button taps report back to
 * the list view with the item's index.
 */
package com.evrovel.zhuyi.view.swipemenulistview;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of SwipeMenuListView: the adapter's view, with the menu laid out just past its right
 * edge. Swiping shifts both left by the offset, up to the menu's width.
 */
class SwipeMenuLayout extends ViewGroup {
    final SwipeMenu menu;
    /** The row's position in the list's adapter. */
    int position;
    private View contentView;
    private final LinearLayout menuView;
    /**
     * Sum of the item widths in px, fixed once the constructor has run.
     */
    private int menuWidth;
    /**
     * Current leftward shift in px. It is also applied to any content view swapped in later.
     */
    private int offset;

    SwipeMenuLayout(View contentView, SwipeMenu menu, final SwipeMenuListView listView) {
        super(listView.getContext());
        this.menu = menu;
        menuView = new LinearLayout(getContext());
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            button.setBackgroundColor(item.getBackground());
            button.setGravity(Gravity.CENTER);
            // Copied into a final local so each listener captures its own index rather than the
            // loop variable.
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuItemClick(SwipeMenuLayout.this, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            menuWidth += item.getWidth();
        }
        addView(menuView);
        // The content is inserted at index 0, so it stays the first child even though the menu was
        // added before it.
        setContentView(contentView);
    }

    View getContentView() {
        return contentView;
    }

    void setContentView(View view) {
        // The reference check lets the adapter hand back the same recycled view without a remove
        // and re-add.
        if (view != contentView) {
            if (contentView != null) {
                removeView(contentView);
            }
            contentView = view;
            addView(view, 0);
        }
        // Keeps the content at the current offset. The menu view's translation is left as it is.
        contentView.setTranslationX(-offset);
    }

    int getOffset() {
        return offset;
    }

    int getMenuWidth() {
        return menuWidth;
    }

    /** Shifts the row left by offset px, kept between 0 (closed) and the menu's width (open). */
    void setOffset(int offset) {
        // Example: with two 120 px items, an offset of 300 is stored as 240, and -50 is stored as
        // 0.
        this.offset = Math.max(0, Math.min(offset, menuWidth));
        contentView.setTranslationX(-this.offset);
        menuView.setTranslationX(-this.offset);
    }

    boolean isOpen() {
        // Any partial shift counts as open.
        return offset > 0;
    }

    void open() {
        setOffset(menuWidth);
    }

    void close() {
        setOffset(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is forced to the row's full size. Height follows the content's own layout params
        // within the parent's spec.
        contentView.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, contentView.getLayoutParams().height));
        int height = contentView.getMeasuredHeight();
        // The menu is exactly menuWidth wide and as tall as the content, so the buttons match the
        // row's height.
        menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        // The menu starts at the row's right edge, outside its bounds, and only comes into view
        // through translation.
        menuView.layout(width, 0, width + menuWidth, menuView.getMeasuredHeight());
    }
}
