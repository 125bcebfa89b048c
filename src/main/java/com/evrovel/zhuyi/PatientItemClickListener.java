/*
 * Handles a tap on a patient row. In selection mode the patient is returned to the caller;
 * otherwise the patient's detail screen opens.
 */
package com.evrovel.zhuyi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evrovel.zhuyi.http.pojo.PatientPojo;

/**
 * 点击就诊人：选择模式（request_type 4）下带回该就诊人，否则打开详情
 */
public class PatientItemClickListener implements AdapterView.OnItemClickListener {
    private final PatientListActivity activity;

    public PatientItemClickListener(PatientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has no header view, so the position is the adapter's.
        PatientPojo patient = activity.adapter.getItem(position);
        // A missing "request_type" extra reads as -1, so the list opens details unless the caller
        // explicitly asked for selection with 4.
        if (activity.getIntent().getIntExtra("request_type", -1) == 4) {
            // The result carries the id, name, medical card type and card number, so the caller
            // can fill its form without another request.
            Intent data = new Intent();
            data.putExtra("patient_id", patient.getId());
            data.putExtra("patient_name", patient.getRealName());
            data.putExtra("card_type", patient.getMedCardType());
            data.putExtra("card_num", patient.getMedCardNo());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, PatientDetailActivity.class);
            intent.putExtra("patient_id", patient.getId());
            // Request code 3 lets the list tell the detail screen's result apart from other
            // results it receives.
            activity.startActivityForResult(intent, 3);
        }
    }
}
