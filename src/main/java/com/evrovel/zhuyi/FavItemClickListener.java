/*
 * Opens the detail screen of a tapped followed doctor, passing the adapter item's id as doctor_id.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击关注的医生：打开医生详情。列表没有头部视图，位置即适配器下标。
 */
public class FavItemClickListener implements AdapterView.OnItemClickListener {

	private final AttentionDocListActivity activity;

	public FavItemClickListener(AttentionDocListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, DoctorDetailActivity.class);
		intent.putExtra("doctor_id", activity.adapter.getItem(position).getId());
		activity.startActivity(intent);
	}
}
