/*
 * Handles the disease category answer: on success the category list from DiseaseCateResult's
 * attach is handed to showCategories; a failing code leaves the screen as it is after the toast.
 */
package com.evrovel.zhuyi;

import android.content.Context;

import com.evrovel.zhuyi.http.json.DiseaseCateResult;
import com.evrovel.zhuyi.http.json.Result;

import org.apache.http.Header;

/**
 * 疾病分类的回调：显示一级分类和第一个分类的二级列表。
 */
public class DiseaseCateCallback extends AsyncHttpResponseHandlerWrap {

	private final DiseaseCateActivity activity;

	public DiseaseCateCallback(DiseaseCateActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		if (isSuccess()) {
			activity.showCategories(((DiseaseCateResult) result).getAttach());
		}
	}
}
