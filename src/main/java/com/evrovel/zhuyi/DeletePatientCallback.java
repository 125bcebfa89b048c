/*
 * Handler for the delete-patient answer; FinishOnSuccessHandler closes the detail screen with
 * RESULT_OK on success.
 */
package com.evrovel.zhuyi;

import android.content.Context;

import com.evrovel.zhuyi.http.json.Result;

/**
 * 删除就诊人成功：以 RESULT_OK 返回，让列表重新加载
 */
public class DeletePatientCallback extends FinishOnSuccessHandler {
    public DeletePatientCallback(PatientDetailActivity activity, Context context, Class<? extends Result> cls) {
        super(activity, context, cls);
    }
}
