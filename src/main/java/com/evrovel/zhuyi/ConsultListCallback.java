/*
 * Handles one page of the consultation list, appending it, deciding whether more pages exist and
 * advancing the page; onFinish always hides the loading footer.
 */
package com.evrovel.zhuyi;

import android.content.Context;
import android.view.View;

import com.evrovel.zhuyi.http.json.ConsultItemResult;
import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.http.pojo.ConsultItemPojo;

import org.apache.http.Header;

import java.util.List;

/**
 * 我的咨询列表一页的回调：追加到列表，满 10 条才可能还有下一页，首页为空时显示空视图。
 */
public class ConsultListCallback extends AsyncHttpResponseHandlerWrap {
	private final ConsultListActivity activity;

	public ConsultListCallback(ConsultListActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		if (isSuccess()) {
			List<ConsultItemPojo> list = ((ConsultItemResult) result).getAttach();
			activity.consultAdapter.addPage(list);
			// Pages hold 10 items, so a short or null page, e.g. 7 items, ends paging.
			activity.listView.setHasMore(list != null && list.size() >= 10);
			activity.page++;
		}
		// Checked even on failure, so a failed first load with nothing in the list also shows the
		// empty view.
		if (activity.consultAdapter.getCount() == 0) {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFinish() {
		activity.listView.hideLoading();
	}
}
