/*
 * Fills the news list from the response and shows the empty view when nothing is listed. onFinish
 * hides the loading footer and, if a pull-to-refresh was running, clears the activity's refreshing
 * flag, stops the spinner and re-enables pulling.
 */
package com.evrovel.zhuyi;

import android.content.Context;
import android.view.View;

import com.evrovel.zhuyi.http.json.NewsItemResult;
import com.evrovel.zhuyi.http.json.Result;

import org.apache.http.Header;

/**
 * 消息列表的回调：按服务器返回的顺序列出消息，没有时显示空视图；结束后收起下拉刷新并重新允许下拉。
 */
public class NewsListCallback extends AsyncHttpResponseHandlerWrap {
	private final NewsListActivity activity;

	public NewsListCallback(NewsListActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		if (isSuccess()) {
			activity.newsAdapter.addPage(((NewsItemResult) result).getAttach());
		}
		// This check runs even when the response failed, so a failed first load with nothing
		// listed still shows the empty view.
		if (activity.newsAdapter.getCount() == 0) {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFinish() {
		activity.listView.hideLoading();
		// The flag is read and cleared only here, so a load that was not started by
		// pull-to-refresh leaves the refresh layout untouched.
		if (activity.refreshing) {
			activity.refreshing = false;
			activity.refreshLayout.setRefreshing(false);
			activity.refreshLayout.setEnabled(true);
		}
	}
}
