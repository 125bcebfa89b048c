/*
 * Positive button of the delete confirmation; it asks the patient detail screen to delete the
 * current patient.
 */
package com.evrovel.zhuyi;

import android.view.View;

/**
 * 删除确认框的确定：删除就诊人
 */
public class ConfirmDeleteListener implements View.OnClickListener {
    private final PatientDetailActivity activity;

    public ConfirmDeleteListener(PatientDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deletePatient();
    }
}
