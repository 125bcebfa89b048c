/*
 * Opens the patient editor from the patient list with request code 1 and no extras, so the list
 * hears back when the editor closes with RESULT_OK.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.view.View;

/**
 * 新增就诊人；保存后返回 RESULT_OK，列表重新加载
 */
public class AddPatientClickListener implements View.OnClickListener {
    private final PatientListActivity activity;

    public AddPatientClickListener(PatientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, PatientEditActivity.class), 1);
    }
}
