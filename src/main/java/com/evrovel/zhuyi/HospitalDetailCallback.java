/*
 * Handles the hospital detail answer: on success the attach object's hospital goes to
 * showHospitalInfo and its department list to showDepartments, in that order; a failing code only
 * toasts.
 */
package com.evrovel.zhuyi;

import android.content.Context;

import com.evrovel.zhuyi.http.json.HospitalDetailResult;
import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.http.pojo.HospitalDetailPojo;

import org.apache.http.Header;

/**
 * 医院详情的回调：显示医院信息和科室。
 */
public class HospitalDetailCallback extends AsyncHttpResponseHandlerWrap {

	private final HospitalDetailActivity activity;

	public HospitalDetailCallback(HospitalDetailActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		if (!isSuccess())
			return;
		// One answer carries both parts, so one request fills the whole screen.
		HospitalDetailPojo detail = ((HospitalDetailResult) result).getAttach();
		activity.showHospitalInfo(detail.getHospital());
		activity.showDepartments(detail.getDeptList());
	}
}
