/*
 * Fills the consult detail list from a ConsultDetailPojo. Replies are appended in server order,
 * and the question itself is appended last only on a refresh. The empty view shows when nothing is
 * listed. onFinish hides the loading footer and ends any running pull-to-refresh.
 */
package com.evrovel.zhuyi;

import android.content.Context;
import android.view.View;

import com.evrovel.zhuyi.http.json.ConsultDetailResult;
import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.http.pojo.ConsultDetailPojo;
import com.evrovel.zhuyi.http.pojo.ReplyPojo;

import org.apache.http.Header;

import java.util.Collections;

/**
 * 咨询详情的回调：按服务器返回的顺序（新的在前）列出回复，整页加载时在最后列出提问本身；
 * 没有内容时显示空视图。结束后收起下拉刷新并重新允许下拉。
 */
public class ReplyListCallback extends AsyncHttpResponseHandlerWrap {
	private final ConsultDetailActivity activity;

	public ReplyListCallback(ConsultDetailActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		// The result is cast before isSuccess is checked, so the handler must be created with
		// ConsultDetailResult as its class.
		ConsultDetailPojo detail = ((ConsultDetailResult) result).getAttach();
		if (isSuccess() && detail != null) {
			if (detail.getReplyList() != null) {
				activity.replyAdapter.addAll(detail.getReplyList());
			}
			// refreshing is still true here because onFinish is what clears it. A refresh load
			// therefore ends with the question after the replies, while a load-more adds replies
			// only.
			if (activity.refreshing && detail.getConsult() != null) {
				// 提问显示为一条消息：内容、提问时间和图片
				activity.replyAdapter.addAll(Collections.singletonList(new ReplyPojo("我的提问", detail.getConsult())));
			}
			// addAll alone is followed by an explicit notifyDataSetChanged, so the list redraws
			// once after both additions.
			activity.replyAdapter.notifyDataSetChanged();
		}
		// This runs even on a failed response, so a first load that lists nothing still shows the
		// empty view.
		if (activity.replyAdapter.getCount() == 0) {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFinish() {
		activity.listView.hideLoading();
		if (activity.refreshing) {
			activity.refreshing = false;
			activity.refreshLayout.setRefreshing(false);
			activity.refreshLayout.setEnabled(true);
		}
	}
}
