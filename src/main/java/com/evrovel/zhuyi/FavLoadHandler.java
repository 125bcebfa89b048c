/*
 * Handles one page of followed doctors: the boolean from addPage decides whether the page counter
 * moves on; onFinish always hides the loading footer.
 */
package com.evrovel.zhuyi;

import android.content.Context;
import android.view.View;

import com.evrovel.zhuyi.http.json.DoctorItemResult;
import com.evrovel.zhuyi.http.json.Result;

import org.apache.http.Header;

/**
 * 关注列表一页的回调：追加医生并把页码加一，第一页为空时显示空视图。
 */
public class FavLoadHandler extends AsyncHttpResponseHandlerWrap {

	private final AttentionDocListActivity activity;

	public FavLoadHandler(AttentionDocListActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		if (!isSuccess())
			return;
		// A false addPage leaves page unchanged, so the next bottom event asks for the same page;
		// on page 1 it shows the empty view.
		if (activity.adapter.addPage(((DoctorItemResult) result).getAttach())) {
			activity.page++;
		} else if (activity.page == 1) {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFinish() {
		activity.listView.hideLoading();
	}
}
