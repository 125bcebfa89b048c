/*
 * Lists hospitals page by page, filtered by a search keyword and three filter tabs: district,
 * level and type. onCreate only fetches the filter conditions, and HospitalConditionCallback
 * receives them; the show*Filter methods turn a list of conditions into a popup on their tab.
 * Choosing a condition or tapping search calls resetList, which clears the adapter and calls
 * listView.loadMore. The bottom listener advances page before calling loadHospitals, which sends
 * the page, a size of 10, the keyword and the ids of the three tabs.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovel.zhuyi.adapter.ConditionGridAdapter;
import com.evrovel.zhuyi.adapter.FilterConditionAdapter;
import com.evrovel.zhuyi.adapter.HospitalListAdapter;
import com.evrovel.zhuyi.http.json.ConditionResult;
import com.evrovel.zhuyi.http.json.HospitalItemResult;
import com.evrovel.zhuyi.http.pojo.ConditionInfo;
import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.view.FilterTabView;
import com.evrovel.zhuyi.view.loadingview.DropDownListView;
import com.evrovel.zhuyi.view.loadingview.BottomListener;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class HospitalListActivity extends BaseActivity {

	/**
	 * Each tab holds the id of its chosen condition, and loadHospitals sends these as territory,
	 * hosRank and hosType.
	 */
	FilterTabView districtFilter;
	FilterTabView levelFilter;
	FilterTabView typeFilter;

	DropDownListView listView;
	TextView emptyView;

	HospitalListAdapter hospitalAdapter;
	private EditText searchEdit;

	/**
	 * The conditions request takes no parameters. Without a network it is skipped and the tabs
	 * keep their initial labels.
	 */
	private void loadConditions() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			ApiClient.request("/api/findConditions.do", null, new HospitalConditionCallback(this, this, ConditionResult.class), this);
		}
	}

	/**
	 * An "all" entry with a null id is put first in the passed list itself, so picking it sends a
	 * null district. The level and type filters use an empty-string id for their "all" entry. A
	 * null list gets no entry and is handed to the adapter unchanged.
	 */
	final void showDistrictFilter(List<ConditionInfo> list) {

		if (list != null) {
			ConditionInfo ci = new ConditionInfo();
			ci.setId(null);
			ci.setName("全部");
			list.add(0, ci);
		}

		ListView moreView = (ListView) LayoutInflater.from(this).inflate(R.layout.view_filter_list, null);
		final FilterConditionAdapter conditionAdapter = new FilterConditionAdapter(this, list);
		moreView.setAdapter(conditionAdapter);

		moreView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ConditionInfo info = conditionAdapter.getCondition(position);
				// After the tab is set, the list restarts so the next request uses the new
				// district.
				districtFilter.setTab(info.getId(), info.getName(), true);
				resetList();
			}
		});

		districtFilter.showPopup(moreView);
	}

	/**
	 * 1-based page number; resetList sets it to 0 and each bottom callback increments it before
	 * loading, so the first request asks for page 1.
	 */
	int page = 1;

	final void resetList() {
		page = 0;
		hospitalAdapter.clear();
		hospitalAdapter.notifyDataSetChanged();
		// The empty-state text is hidden while the first page of the new query loads.
		emptyView.setVisibility(View.GONE);
		listView.loadMore();
	}

	/**
	 * Follows the same steps as the district filter, but the choices appear in a grid inside the
	 * filter_grid layout.
	 */
	final void showLevelFilter(List<ConditionInfo> list) {
		if (list != null) {
			ConditionInfo ci = new ConditionInfo();
			ci.setId("");
			ci.setName("全部");
			list.add(0, ci);
		}

		View moreView = LayoutInflater.from(this).inflate(R.layout.view_filter_grid, null);
		GridView moreGrid = (GridView) moreView.findViewById(R.id.common_gridview);
		final ConditionGridAdapter conditionAdapter = new ConditionGridAdapter(this, list);
		moreGrid.setAdapter(conditionAdapter);

		moreGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ConditionInfo info = conditionAdapter.getCondition(position);
				levelFilter.setTab(info.getId(), info.getName(), true);
				resetList();
			}
		});

		levelFilter.showPopup(moreView);
	}

	/**
	 * Without a network the loading indicator is hidden so the list does not keep showing it, and
	 * the page is lowered again so the next bottom callback asks for it.
	 */
	final void loadHospitals() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			listView.hideLoading();
			page--;
			return;
		}

		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		// The page size is fixed at 10, so page 3 asks for the third block of ten results.
		params.put("pageSize", String.valueOf(10));
		params.put("keyword", searchEdit.getText().toString());
		params.put("territory", districtFilter.getTabId());
		params.put("hosRank", levelFilter.getTabId());
		params.put("hosType", typeFilter.getTabId());

		ApiClient.request("/api/doctor/hospitalList.do", params, new HospitalListCallback(this, this, HospitalItemResult.class),
				this);
	}

	final void showTypeFilter(List<ConditionInfo> list) {
		if (list != null) {
			ConditionInfo ci = new ConditionInfo();
			ci.setId("");
			ci.setName("全部");
			list.add(0, ci);
		}

		View moreView = LayoutInflater.from(this).inflate(R.layout.view_filter_grid, null);
		GridView moreGrid = (GridView) moreView.findViewById(R.id.common_gridview);
		final ConditionGridAdapter conditionAdapter = new ConditionGridAdapter(this, list);
		moreGrid.setAdapter(conditionAdapter);

		moreGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ConditionInfo info = conditionAdapter.getCondition(position);
				typeFilter.setTab(info.getId(), info.getName(), true);
				resetList();
			}
		});

		typeFilter.showPopup(moreView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_list);

		((TextView) findViewById(R.id.tv_title)).setText(R.string.guahao);
		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		searchEdit = (EditText) findViewById(R.id.et_search);
		ImageButton searchBtn = (ImageButton) findViewById(R.id.btn_search);
		searchBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resetList();
			}
		});

		districtFilter = (FilterTabView) findViewById(R.id.btn_hospital_district);
		levelFilter = (FilterTabView) findViewById(R.id.btn_hospital_level);
		typeFilter = (FilterTabView) findViewById(R.id.btn_hospital_type);

		// The tabs start with null ids and their category names as labels. The false flag appears
		// only here, while every selection passes true.
		districtFilter.setTab(null, "医院地区", false);
		levelFilter.setTab(null, "医院等级", false);
		typeFilter.setTab(null, "医院类型", false);

		listView = (DropDownListView) findViewById(R.id.dropdown_listview);
		emptyView = (TextView) findViewById(R.id.tv_empty);

		hospitalAdapter = new HospitalListAdapter(this);
		listView.setAdapter(hospitalAdapter);

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only positions inside the adapter's count open the detail screen.
				if (position < hospitalAdapter.getCount()) {
					Intent intent = new Intent(HospitalListActivity.this, HospitalDetailActivity.class);
					// No header view is added, so the adapter index is the position itself.
					intent.putExtra("hospital_id", hospitalAdapter.getHospital(position).getId());
					startActivity(intent);
				}
			}
		});

		listView.setOnBottomListener(new BottomListener() {

			@Override
			public void onBottom() {
				page++;
				loadHospitals();
			}
		});

		// Hospital pages are not requested directly from here.
		loadConditions();
	}
}
