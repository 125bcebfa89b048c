/*
 * Reaching the bottom of the patient list calls the activity's loadPage. The page number it
 * requests is whatever PatientListCallback last advanced it to.
 */
package com.evrovel.zhuyi;

import com.evrovel.zhuyi.view.loadingview.BottomListener;

/**
 * 就诊人列表滚到底部时加载当前页
 */
public class PatientListBottomListener implements BottomListener {
    private final PatientListActivity activity;

    public PatientListBottomListener(PatientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBottom() {
        activity.loadPage();
    }
}
