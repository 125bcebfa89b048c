/*
 * Passes the patient edit activity on to FinishOnSuccessHandler, which handles the update
 * response.
 */
package com.evrovel.zhuyi;

import android.content.Context;

import com.evrovel.zhuyi.http.json.Result;

/**
 * 修改就诊人成功：以 RESULT_OK 返回
 */
public class UpdatePatientCallback extends FinishOnSuccessHandler {
    public UpdatePatientCallback(PatientEditActivity activity, Context context, Class<? extends Result> cls) {
        super(activity, context, cls);
    }
}
