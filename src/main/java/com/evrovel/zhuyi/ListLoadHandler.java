/*
 * Handles one page of the appointment list. On success the page is appended, the activity's page
 * counter advances, and the list's load-more flag is set from the page size. onFinish hides the
 * footer loading view whether or not the request succeeded.
 */
package com.evrovel.zhuyi;

import android.content.Context;
import android.view.View;

import com.evrovel.zhuyi.http.json.AppointItemResult;
import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.http.pojo.AppointItemPojo;

import org.apache.http.Header;

import java.util.List;

/**
 * 我的预约一页：加到列表后翻到下一页；不满一页时不再加载，第一页为空时显示空提示
 */
public class ListLoadHandler extends AsyncHttpResponseHandlerWrap {
	private final AppointListActivity activity;
	
	public ListLoadHandler(AppointListActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		if (!isSuccess()) return;
		
		List<AppointItemPojo> list = ((AppointItemResult)result).getAttach();
		// The page counter advances only when addPage returns true. Otherwise, if this was page 1,
		// the empty view is shown and the page stays at 1.
		if (activity.adapter.addPage(list)) {
			activity.page++;
		} else if (activity.page == 1) {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
		// Ten or more items keep load-more on. A page of 7 items, for example, turns it off.
		activity.listView.setHasMore(list.size() >= 10);
	}
	
	@Override
	public void onFinish() {
		activity.listView.hideLoading();
	}
}
