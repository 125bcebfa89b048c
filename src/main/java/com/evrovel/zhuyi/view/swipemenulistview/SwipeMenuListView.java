/*
 * List view that takes over horizontal drags to slide rows open. setAdapter wraps every adapter in
 * SwipeMenuAdapter, so every row built by it is a SwipeMenuLayout; the creator and click listener
 * are plain fields that are read later. dispatchTouchEvent follows one gesture through downX,
 * downY, startOffset, swiping and touchedRow. It remembers at most one openRow, so a later touch
 * on another row can close it. Menu button taps come back through onMenuItemClick, which closes
 * the row unless the listener asks to keep it open.
 */
package com.evrovel.zhuyi.view.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;

import com.evrovel.zhuyi.view.loadingview.DropDownListView;

/**
 * A DropDownListView whose rows swipe left to reveal a menu built by the SwipeMenuCreator. A tap
 * on a menu item tells the OnMenuItemClickListener the row's adapter position and the item's index.
 */
public class SwipeMenuListView extends DropDownListView {

    /** Returns true to keep the row's menu open; false closes it. */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Package-private so SwipeMenuAdapter can read it when it builds rows.
     */
    SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    /**
     * Smallest movement in px that counts as a drag, scaled for this device.
     */
    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * The row's offset at touch down, so dragging an already open row continues from its open
     * position.
     */
    private int startOffset;
    private boolean swiping;
    private SwipeMenuLayout touchedRow;
    private SwipeMenuLayout openRow;

    public SwipeMenuListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Null is passed through unwrapped, so clearing the adapter still works.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    void onMenuItemClick(SwipeMenuLayout row, int index) {
        // With no listener set, keepOpen is false and the row always closes.
        boolean keepOpen = menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        if (!keepOpen) {
            // openRow is left as it is here; the next touch down on another row calls close on it
            // again.
            row.close();
        }
    }

    /**
     * A horizontal drag on a row moves its menu in; the list's own scrolling and clicks are
     * cancelled once the drag is seen. On release the row opens fully past half the menu's width,
     * otherwise closes. A touch on another row closes the open one.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Each gesture starts unclaimed; the decision is made again on the first
                // qualifying move.
                swiping = false;
                touchedRow = rowAt((int) downX, (int) downY);
                // Touching the open row itself leaves it open, so a drag can continue or one of
                // its buttons can be tapped.
                if (openRow != null && openRow != touchedRow) {
                    openRow.close();
                    openRow = null;
                }
                // touchedRow is null when the touch misses every row, or lands on a child that is
                // not a SwipeMenuLayout.
                startOffset = touchedRow == null ? 0 : touchedRow.getOffset();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dx means a leftward drag. Example: down at x 300 and now at 220, on a
                // row already open at 160, gives setOffset(240), which the row then clamps to its
                // menu width.
                float dx = downX - ev.getX();
                if (swiping) {
                    // Once swiping, moves never reach the list, so it cannot scroll during the
                    // drag.
                    touchedRow.setOffset(startOffset + (int) dx);
                    return true;
                }
                // Claims the gesture only when the row has a menu, the move is past touch slop,
                // and the move is more horizontal than vertical.
                if (touchedRow != null && touchedRow.getMenuWidth() > 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    // Sends the list a cancel copy of this event, which ends its press, click and
                    // scroll tracking for this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    // Keeps ancestors from intercepting the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // The row opens only past half the menu: with a 240 px menu, a release at 121
                    // opens fully and a release at 120 closes.
                    if (touchedRow.getOffset() > touchedRow.getMenuWidth() / 2) {
                        touchedRow.open();
                        openRow = touchedRow;
                    } else {
                        touchedRow.close();
                    }
                    // Up and cancel are consumed as well, so the end of a swipe is never treated
                    // as a click.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private SwipeMenuLayout rowAt(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // Turns the adapter position into an index among the visible children.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }
}
