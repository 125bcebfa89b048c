/*
 * Handles the hospital search-condition answer: on success each filter view gets a click listener
 * that shows its option list, then the hospital list is reset.
 */
package com.evrovel.zhuyi;

import android.content.Context;
import android.view.View;

import com.evrovel.zhuyi.http.json.ConditionResult;
import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.http.pojo.ConditionInfo;
import com.evrovel.zhuyi.http.pojo.ConditionPojo;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院搜索条件的回调：让三个筛选标签各自打开自己的选项，再加载第一页医院。
 */
public class HospitalConditionCallback extends AsyncHttpResponseHandlerWrap {

	private final HospitalListActivity activity;

	public HospitalConditionCallback(HospitalListActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		if (!isSuccess())
			return;
		// Final so the three click listeners can all hold the same conditions object for as long
		// as the filters live.
		final ConditionPojo conditions = ((ConditionResult) result).getAttach();

		// Each show method puts "全部" into the list it gets, so every opening gets a fresh copy.
		activity.districtFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.showDistrictFilter(copy(conditions.getTerritory()));
			}
		});
		activity.levelFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.showLevelFilter(copy(conditions.getHosRank()));
			}
		});
		activity.typeFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.showTypeFilter(copy(conditions.getHosType()));
			}
		});

		// Called after the listeners are set, and only on success, so a failing answer leaves the
		// list untouched.
		activity.resetList();
	}

	private static List<ConditionInfo> copy(List<ConditionInfo> list) {
		// A null list stays null; otherwise a shallow copy, so additions to it leave conditions
		// unchanged.
		return list == null ? null : new ArrayList<ConditionInfo>(list);
	}
}
