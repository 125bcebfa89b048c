/*
 * Handles the unfollow answer: on success it toasts the server's own message and asks the activity
 * to refresh its list; a failing code shows only the base class's toast.
 */
package com.evrovel.zhuyi;

import android.content.Context;

import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.util.ToastUtils;

import org.apache.http.Header;

/**
 * 取消关注的回调：提示结果并从第一页重新加载列表。
 */
public class FavCancelHandler extends AsyncHttpResponseHandlerWrap {

	private final AttentionDocListActivity activity;

	public FavCancelHandler(AttentionDocListActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		if (isSuccess()) {
			ToastUtils.show(activity, result.getInfo());
			activity.refresh();
		}
	}
}
