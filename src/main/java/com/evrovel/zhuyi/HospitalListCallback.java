/*
 * Handles one page of the hospital list: on success the page is appended and an empty first page
 * shows the empty view; onFinish always hides the loading footer.
 */
package com.evrovel.zhuyi;

import android.content.Context;
import android.view.View;

import com.evrovel.zhuyi.http.json.HospitalItemResult;
import com.evrovel.zhuyi.http.json.Result;

import org.apache.http.Header;

/**
 * 医院列表一页的回调：追加到列表，第一页为空时显示空视图。
 */
public class HospitalListCallback extends AsyncHttpResponseHandlerWrap {

	private final HospitalListActivity activity;

	public HospitalListCallback(HospitalListActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		if (!isSuccess())
			return;
		// Unlike FavLoadHandler, page is not advanced here; a failed load is undone in onFinish.
		if (!activity.hospitalAdapter.addPage(((HospitalItemResult) result).getAttach()) && activity.page == 1) {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFinish() {
		activity.listView.hideLoading();
		// A page that did not load is asked for again by the next bottom callback.
		if (!isSuccess())
			activity.page--;
	}
}
