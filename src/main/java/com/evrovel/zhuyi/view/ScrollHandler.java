/*
 * Bound to the main looper, so scrollToNextPage always runs on the UI thread. Each message
 * schedules another message with what 0, so the ticks form a loop that ends only when that message
 * is removed.
 */
package com.evrovel.zhuyi.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * AutoScrollViewPager's timer: each tick pages on and queues the next tick one interval later.
 * stopAutoScroll removes the queued tick.
 */
class ScrollHandler extends Handler {
    private final AutoScrollViewPager pager;

    ScrollHandler(AutoScrollViewPager pager) {
        super(Looper.getMainLooper());
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        pager.scrollToNextPage();
        // interval is read at every tick, so a changed interval takes effect from the next tick.
        sendEmptyMessageDelayed(0, pager.interval);
    }
}
