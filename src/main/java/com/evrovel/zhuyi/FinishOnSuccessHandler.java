/*
 * Shared success step for simple submit screens: when the code is CODE_SUCCESS it sets RESULT_OK
 * and finishes the activity; otherwise the screen stays open after the base class's toast.
 */
package com.evrovel.zhuyi;

import android.app.Activity;
import android.content.Context;

import com.evrovel.zhuyi.http.json.Result;

import org.apache.http.Header;

/**
 * Response base of the screens that close with RESULT_OK once the server has carried out their
 * request, so the screen that opened them reloads.
 */
public class FinishOnSuccessHandler extends AsyncHttpResponseHandlerWrap {
	private final Activity activity;

	public FinishOnSuccessHandler(Activity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		if (isSuccess()) {
			// Set before finish so the result reaches the opening screen.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
