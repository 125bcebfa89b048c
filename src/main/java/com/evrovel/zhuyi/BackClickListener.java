/*
 * Closes the patient editor on its back control without sending anything or setting a result.
 */
package com.evrovel.zhuyi;

import android.view.View;

/**
 * 就诊人编辑页返回，不保存
 */
public class BackClickListener implements View.OnClickListener {
    private final PatientEditActivity activity;

    public BackClickListener(PatientEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
