/*
 * Scales the duration of every scroll by scrollFactor; the default factor of 1 leaves durations
 * unchanged.
 */
package com.evrovel.zhuyi.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * The Scroller AutoScrollViewPager puts into its ViewPager: every scroll lasts the ViewPager's
 * duration times the factor.
 */
class FixedSpeedScroller extends Scroller {
    private double scrollFactor = 1;

    FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    void setScrollDurationFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The product is truncated to int; e.g. a 250 ms scroll with factor 3 lasts 750 ms, and
        // with factor 0.5 it lasts 125 ms.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
