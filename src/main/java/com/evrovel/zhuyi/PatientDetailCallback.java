/*
 * Shows the loaded patient on the patient detail screen. An unsuccessful response leaves the
 * screen as it is.
 */
package com.evrovel.zhuyi;

import android.content.Context;

import com.evrovel.zhuyi.http.json.PatientDetailResult;
import com.evrovel.zhuyi.http.json.Result;

import org.apache.http.Header;

/**
 * 就诊人详情回调
 */
public class PatientDetailCallback extends AsyncHttpResponseHandlerWrap {
    private final PatientDetailActivity activity;

    public PatientDetailCallback(PatientDetailActivity activity, Context context, Class<? extends Result> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Result result) {
        if (isSuccess()) {
            // The cast assumes this handler was created with PatientDetailResult as its result
            // class.
            activity.showPatient(((PatientDetailResult) result).getAttach());
        }
    }
}
