/*
 * Links the two disease columns: tapping a first-level category at a given position hands that
 * category's child diseases to the child adapter, whose setData replaces what the second column
 * shows.
 */
package com.evrovel.zhuyi;

import android.view.View;
import android.widget.AdapterView;

import com.evrovel.zhuyi.adapter.DiseaseCateAdapter;
import com.evrovel.zhuyi.adapter.DiseaseChildAdapter;

/**
 * 点击一级疾病分类：右侧换成它的二级分类。
 */
public class DiseaseFirstItemClickListener implements AdapterView.OnItemClickListener {

	private final DiseaseCateAdapter cateAdapter;
	private final DiseaseChildAdapter childAdapter;

	public DiseaseFirstItemClickListener(DiseaseCateActivity activity, DiseaseCateAdapter cateAdapter,
			DiseaseChildAdapter childAdapter) {
		this.cateAdapter = cateAdapter;
		this.childAdapter = childAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		childAdapter.setData(cateAdapter.getItem(position).getChildDiseases());
	}
}
