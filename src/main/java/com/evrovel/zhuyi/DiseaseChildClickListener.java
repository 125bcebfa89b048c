/*
 * Opens the combined doctor search for a tapped disease, passing the disease's name rather than an
 * id as disease_name.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.evrovel.zhuyi.adapter.DiseaseChildAdapter;

/**
 * 点击疾病：按疾病名称打开综合筛选的医生列表。
 */
public class DiseaseChildClickListener implements ExpandableListView.OnChildClickListener {

	private final DiseaseCateActivity activity;
	private final DiseaseChildAdapter childAdapter;

	public DiseaseChildClickListener(DiseaseCateActivity activity, DiseaseChildAdapter childAdapter) {
		this.activity = activity;
		this.childAdapter = childAdapter;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Intent intent = new Intent(activity, DoctorComplexActivity.class);
		intent.putExtra("disease_name", childAdapter.getChild(groupPosition, childPosition).getName());
		activity.startActivity(intent);
		// Returning true marks the click as handled, so the list does no default handling of it.
		return true;
	}
}
