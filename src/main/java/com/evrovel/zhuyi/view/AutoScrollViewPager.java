/*
 * Extends ViewPager so that it pages by itself on a timer and sorts out touches at the first and
 * last pages. startAutoScroll sets started and queues message 0 on the handler after interval
 * milliseconds, and stopAutoScroll removes it. scrollToNextPage moves one page in the set
 * direction and wraps around at either end when cycle is on. onTouchEvent pauses the timer during
 * a press, and in the cycle or to-parent border modes it decides whether the parent may take a
 * drag at an edge page. A scroller swapped in through reflection lets the scroll duration be
 * scaled.
 */
package com.evrovel.zhuyi.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {

    /**
     * scrollToNextPage treats only 0 as stepping backwards, so any other direction value steps
     * forward.
     */
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;
    // 停留在边界
    public static final int SLIDE_BORDER_MODE_NONE = 0;
    // 滑动到父View
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;
    // 循环滑动
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;
    /**
     * Delay in milliseconds passed to sendEmptyMessageDelayed, 1500 by default; a change applies
     * from the next startAutoScroll or touch release.
     */
    long interval;
    private int direction;
    private boolean cycle;
    private boolean stopScrollWhenTouch;
    private int slideBorderMode;
    private boolean borderAnimation;
    /**
     * Stays true from startAutoScroll until stopAutoScroll; onTouchEvent reads it so it only
     * pauses a timer that is running.
     */
    private boolean started;
    private boolean pausedByTouch;
    /**
     * X positions of the current event and the last ACTION_DOWN; comparing the two gives the drag
     * direction in the border modes.
     */
    private float lastX;
    private float downX;
    /**
     * Stays null if the reflection in replaceScroller fails.
     */
    private FixedSpeedScroller scroller;
    private Handler handler;

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        interval = 1500;
        direction = DIRECTION_RIGHT;
        cycle = true;
        stopScrollWhenTouch = true;
        slideBorderMode = SLIDE_BORDER_MODE_NONE;
        borderAnimation = true;
        started = false;
        pausedByTouch = false;
        lastX = 0;
        downX = 0;
        scroller = null;
        init();
    }

    public AutoScrollViewPager(Context context) {
        super(context);
        interval = 1500;
        direction = DIRECTION_RIGHT;
        cycle = true;
        stopScrollWhenTouch = true;
        slideBorderMode = SLIDE_BORDER_MODE_NONE;
        borderAnimation = true;
        started = false;
        pausedByTouch = false;
        lastX = 0;
        downX = 0;
        scroller = null;
        init();
    }

    /**
     * Clearing first keeps at most one message 0 pending, so a repeated call restarts the
     * countdown instead of queueing a second step.
     */
    private void scheduleNext(long delay) {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delay);
    }

    /**
     * Both constructors call this last, so the handler exists before any start, stop or touch can
     * reach it.
     */
    private void init() {
        handler = new ScrollHandler(this);
        replaceScroller();
    }

    // 通过反射替换ViewPager内部的Scroller
    private void replaceScroller() {
        try {
            // Writes a new FixedSpeedScroller into ViewPager field "mScroller", built with the
            // Interpolator read from the static field "sInterpolator" through get(null). Any
            // exception is only printed and leaves scroller null, and setScrollDurationFactor
            // then does nothing.
            Field f = ViewPager.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            scroller = new FixedSpeedScroller(getContext(),
                    (Interpolator) interpolator.get(null));
            f.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getDirection() {
        // Folds every non-zero value to 1, so the result is always one of the two DIRECTION
        // constants.
        return (direction != 0) ? 1 : 0;
    }

    public long getInterval() {
        return interval;
    }

    public int getSlideBorderMode() {
        return slideBorderMode;
    }

    public void startAutoScroll() {
        started = true;
        scheduleNext(interval);
    }

    public void stopAutoScroll() {
        started = false;
        handler.removeMessages(0);
    }

    /**
     * Example: count 5, direction right, current item 4 gives nextItem 5, which equals count, so
     * with cycle on it jumps to 0, animated as borderAnimation says, and with cycle off it stays
     * put. A null adapter does nothing.
     */
    public void scrollToNextPage() {
        PagerAdapter adapter = getAdapter();
        int currentItem = getCurrentItem();

        // Adapter为空或者只有一个元素，不滑动
        if (adapter != null) {
            int count = adapter.getCount();
            if (count <= 1) {
                return;
            }

            int nextItem = (direction == DIRECTION_LEFT) ? currentItem - 1
                    : currentItem + 1;

            // 滑动到边界
            if (nextItem < 0) {
                if (cycle) {
                    setCurrentItem(count - 1, borderAnimation);
                }
            } else if (nextItem == count) {
                if (cycle) {
                    setCurrentItem(0, borderAnimation);
                }
            } else {
                // Steps between inner pages always animate, and only the wrap jumps follow
                // borderAnimation.
                setCurrentItem(nextItem, true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 处理手动滑动和自动滑动之间的动作
        if (stopScrollWhenTouch) {
            // A press while auto-scrolling pauses it, and the release restarts it with a full
            // interval, once: a stopAutoScroll after that is not undone by a later tap.
            if ((ev.getAction() == MotionEvent.ACTION_DOWN) && started) {
                pausedByTouch = true;
                stopAutoScroll();
            } else if (ev.getAction() == MotionEvent.ACTION_UP && pausedByTouch) {
                pausedByTouch = false;
                startAutoScroll();
            }
        }

        // In SLIDE_BORDER_MODE_NONE this block is skipped and the parent is always barred from
        // intercepting below.
        if (slideBorderMode == SLIDE_BORDER_MODE_CYCLE
                || slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
            lastX = ev.getX();

            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = lastX;
            }

            int currentItem = getCurrentItem();
            PagerAdapter adapter = getAdapter();
            int count = (adapter == null) ? 0 : adapter.getCount();

            // Detects an outward drag at an edge: the first page with the finger moving right, or
            // the last page moving left; a press that has not moved is no drag. With no adapter
            // count is 0, so only item 0 matches.
            if ((currentItem == 0 && downX < lastX)
                    || (currentItem == count - 1 && downX > lastX)) {
                if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
                    // Lets the parent intercept, so an outward drag at the edge can pass to an
                    // enclosing scrolling view.
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    if (count > 1) {
                        // Mirrors the index, so the first page jumps to the last and the last to
                        // the first; for example count 4 and item 3 gives 0.
                        setCurrentItem(count - currentItem - 1, borderAnimation);
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);

                }

                return super.onTouchEvent(ev);
            }
        }

        // Away from an outward edge drag, the parent is kept from stealing the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(ev);
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * 轮播间隔
     *
     * @param interval
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * 设置ViewPage滑动动画的时间倍数
     *
     * @param d
     */
    public void setScrollDurationFactor(double d) {
        // Only takes effect when the scroller swap in replaceScroller succeeded.
        if (scroller != null)
            scroller.setScrollDurationFactor(d);
    }

    /**
     * 设置边界滑动模式
     */
    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }
}
