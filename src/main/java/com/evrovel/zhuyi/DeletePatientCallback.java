package com.evrovel.zhuyi;

import android.app.Activity;
import android.content.Context;

import com.evrovel.zhuyi.http.json.Result;

import org.apache.http.Header;

/**
 * 删除就诊人成功：以 RESULT_OK 返回，让列表重新加载
 */
public class DeletePatientCallback extends AsyncHttpResponseHandlerWrap {
    private final PatientDetailActivity activity;

    public DeletePatientCallback(PatientDetailActivity activity, Context context, Class<? extends Result> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Result result) {
        if (isSuccess()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
