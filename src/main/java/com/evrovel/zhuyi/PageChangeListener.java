/*
 * Forwards each newly selected page index of the photo preview pager to the activity's
 * showPosition, which updates the position in the title. Scroll events are ignored.
 */
package com.evrovel.zhuyi;

import android.support.v4.view.ViewPager;

/**
 * 预览翻页时更新标题中的“第几张/共几张”。
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final PhotoPreviewActivity activity;

    public PageChangeListener(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, as ViewPager reports it.
        activity.showPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
