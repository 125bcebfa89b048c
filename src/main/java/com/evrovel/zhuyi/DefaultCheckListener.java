/*
 * Mirrors the patient editor's default-patient checkbox into PatientEditActivity.isDefault as a
 * "Y" or "N" string every time the box changes.
 */
package com.evrovel.zhuyi;

import android.widget.CompoundButton;

/**
 * 默认就诊人勾选：isDefault 记为 "Y" 或 "N"
 */
public class DefaultCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final PatientEditActivity activity;

    public DefaultCheckListener(PatientEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.isDefault = isChecked ? "Y" : "N";
    }
}
