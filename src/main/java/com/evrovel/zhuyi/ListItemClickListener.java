/*
 * Opens the detail screen for the tapped appointment with its id under "appoint_id", and starts it
 * for a result with request code 5 so the list can react when the detail screen closes.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击预约，打开详情（请求码 5：取消后返回 RESULT_OK 时列表重新加载）
 */
public class ListItemClickListener implements AdapterView.OnItemClickListener {
	private final AppointListActivity activity;
	
	public ListItemClickListener(AppointListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list has one header view, so the adapter position is one lower.
		Intent intent = new Intent(activity, AppointDetailActivity.class);
		intent.putExtra("appoint_id", activity.adapter.getItem(position - 1).getId());
		activity.startActivityForResult(intent, 5);
	}
}
