package com.evrovel.zhuyi;

import android.content.Context;
import android.view.View;

import com.evrovel.zhuyi.http.json.HospitalItemResult;
import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.http.pojo.HospitalPojo;

import org.apache.http.Header;

import java.util.List;

/**
 * 医院列表一页的回调：追加到列表，第一页为空时显示空视图。
 */
public class Paser3_HospitalItemResult extends AsyncHttpResponseHandlerWrap {

	private final HospitalListActivity activity;

	public Paser3_HospitalItemResult(HospitalListActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		if (!isSuccess())
			return;
		List<HospitalPojo> list = ((HospitalItemResult) result).getAttach();
		if (list != null && list.size() != 0) {
			activity.hospitalAdapter.addAll(list);
			activity.hospitalAdapter.notifyDataSetChanged();
		} else if (activity.page == 1) {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFinish() {
		activity.listView.hideLoading();
	}
}
