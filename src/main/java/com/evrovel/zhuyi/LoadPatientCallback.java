/*
 * Fills the patient edit form with the loaded patient record. An unsuccessful response leaves the
 * form unchanged.
 */
package com.evrovel.zhuyi;

import android.content.Context;

import com.evrovel.zhuyi.http.json.PatientDetailResult;
import com.evrovel.zhuyi.http.json.Result;

import org.apache.http.Header;

/**
 * 修改就诊人：载入后填写表单
 */
public class LoadPatientCallback extends AsyncHttpResponseHandlerWrap {
    private final PatientEditActivity activity;

    public LoadPatientCallback(PatientEditActivity activity, Context context, Class<? extends Result> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Result result) {
        if (isSuccess()) {
            // The cast assumes this handler was created with PatientDetailResult as its result
            // class.
            activity.fillForm(((PatientDetailResult) result).getAttach());
        }
    }
}
