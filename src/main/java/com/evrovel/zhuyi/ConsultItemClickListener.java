/*
 * Opens the consultation detail for a tapped row of the consultation list, passing the item's id
 * as consult_id.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 我的咨询列表项点击：打开该咨询的详情。列表有一个头部视图，所以位置减一。
 */
public class ConsultItemClickListener implements AdapterView.OnItemClickListener {
	private final ConsultListActivity activity;

	public ConsultItemClickListener(ConsultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ConsultDetailActivity.class);
		// Position 1 maps to adapter item 0, because position 0 is the header view.
		intent.putExtra("consult_id", activity.consultAdapter.getItem(position - 1).getId());
		activity.startActivity(intent);
	}
}
