/*
 * Shows disease categories in two linked lists. The top-level categories fill a plain list and the
 * first category's children fill an expandable list. onCreate requests all categories once, with
 * DiseaseCateCallback given this activity. showCategories builds both adapters from a list of
 * DiseaseCatePojo and connects them through the click listeners.
 */
package com.evrovel.zhuyi;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovel.zhuyi.adapter.DiseaseCateAdapter;
import com.evrovel.zhuyi.adapter.DiseaseChildAdapter;
import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.http.json.DiseaseCateResult;
import com.evrovel.zhuyi.http.pojo.DiseaseCatePojo;

import java.util.List;

/**
 * 疾病分类界面
 */
public class DiseaseCateActivity extends BaseActivity {
	/** 显示疾病分类列表项 */
	final void showCategories(List<DiseaseCatePojo> diseaseCatePojos) {
		// With a null or empty list neither list gets an adapter and no click listener is
		// attached.
		if (diseaseCatePojos == null || diseaseCatePojos.size() == 0)
			return;

		ListView firstListView = (ListView) findViewById(R.id.first_listview);
		ExpandableListView secondListView = (ExpandableListView) findViewById(R.id.second_listview);

		DiseaseCateAdapter cateAdapter = new DiseaseCateAdapter(this);
		DiseaseChildAdapter childAdapter = new DiseaseChildAdapter(this);
		cateAdapter.setData(diseaseCatePojos);
		// The child list starts out showing the children of the category at index 0.
		childAdapter.setData(diseaseCatePojos.get(0).getChildDiseases());

		firstListView.setAdapter(cateAdapter);
		secondListView.setAdapter(childAdapter);

		// This listener is given both adapters, which is how it can reach the child list's adapter
		// when a category is tapped.
		firstListView.setOnItemClickListener(new DiseaseFirstItemClickListener(
				this, cateAdapter, childAdapter));
		secondListView.setOnChildClickListener(new DiseaseChildClickListener(
				this, childAdapter));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_disease_cate_list);

		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("疾病分类");
		findViewById(R.id.btn_back).setOnClickListener(new DiseaseBackClickListener(this));
		loadDiseases();
	}

	/** 加载疾病分类 */
	private void loadDiseases() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			// The request carries no parameters; without a network nothing is requested and the
			// lists stay empty.
			ApiClient.request("/api/disease/allDiseases.do", null,
					new DiseaseCateCallback(this, this, DiseaseCateResult.class), this);
		}
	}
}
