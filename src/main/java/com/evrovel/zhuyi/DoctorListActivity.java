/*
 * Lists the doctors of one department, given by first- and second-level department ids from the
 * launching intent, loaded ten per page from the doctor-list endpoint. refresh() clears the rows
 * and calls loadMore(), and the bottom callback then raises page and calls loadDoctors(). A
 * request that fails, or cannot be sent for lack of network, lowers page again. The only filter is
 * doctor level, chosen in a popup built on first use; a pick closes the popup and restarts the
 * list.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.evrovel.zhuyi.adapter.ConditionGridAdapter;
import com.evrovel.zhuyi.adapter.DoctorListAdapter;
import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.CardTypeMap;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.http.json.DoctorItemResult;
import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.http.pojo.ConditionInfo;
import com.evrovel.zhuyi.http.pojo.DoctorPojo;
import com.evrovel.zhuyi.view.FilterPopupWindow;
import com.evrovel.zhuyi.view.loadingview.BottomListener;
import com.evrovel.zhuyi.view.loadingview.DropDownListView;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 指定科室的医生列表
 * 
 */
public class DoctorListActivity extends BaseActivity {

	DropDownListView listView;
	DoctorListAdapter adapter;
	TextView emptyView;

	private String firstDeptId, secondDeptId;

	/**
	 * page is 1-based. refresh() sets it to 0, and each bottom-reached callback raises it by one
	 * before loading, so the first request asks for page 1.
	 */
	int page = 1;

	private Button filterButton;

	/** 综合筛选条件、弹窗 */
	FilterPopupWindow filterPopup;
	/** 医生级别 */
	String drLevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drop_down_list);

		// The department name is used only as the title, while the two ids go into every request.
		String deptName = getIntent().getStringExtra(
				"dept_name");
		firstDeptId = getIntent().getStringExtra(
				"first_dept_id");
		secondDeptId = getIntent().getStringExtra(
				"second_dept_id");

		((TextView) findViewById(R.id.tv_title)).setText(deptName);
		findViewById(R.id.btn_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		filterButton = (Button) findViewById(R.id.btn_right);
		filterButton.setVisibility(View.VISIBLE);
		filterButton.setText("筛选");
		filterButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showFilter();
			}
		});

		listView = (DropDownListView) findViewById(R.id.dropdown_listview);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		adapter = new DoctorListAdapter(DoctorListActivity.this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DoctorPojo d = (DoctorPojo) parent
						.getItemAtPosition(position);
				// A non-null row opens the detail screen with the doctor's id, which that screen
				// reads as doctor_id.
				if (null != d) {
					Intent it = new Intent(DoctorListActivity.this,
							DoctorDetailActivity.class);
					it.putExtra("doctor_id", d.getId());
					startActivity(it);
				}
			}
		});

		listView.setOnBottomListener(new BottomListener() {

			@Override
			public void onBottom() {
				// Raised before the request so that the network check or onFinish() can lower it
				// if the page does not arrive.
				page++;
				loadDoctors();
			}
		});
		refresh();
	}

	/**
	 * Resets paging, clears the rows and hides the empty view before listView.loadMore().
	 * Requests are made only in loadDoctors().
	 */
	final void refresh() {
		page = 0;
		adapter.clearData();
		adapter.notifyDataSetChanged();
		emptyView.setVisibility(View.GONE);
		listView.loadMore();
	}

	final void loadDoctors() {

		// With no network the indicator is hidden and page goes back, for example from 3 to 2, so
		// the next bottom event asks for 3 again.
		if (!NetworkUtils.isNetworkAvailable(DoctorListActivity.this)) {
			listView.hideLoading();
			page--;
			return;
		}
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		params.put("pageSize", String.valueOf(10));

		// drLevel starts as null and returns to null when the first cell is picked. It is read at
		// each request, so later pages keep the current level.
		params.put("priDepHosId", firstDeptId);
		params.put("secDepHosId", secondDeptId);
		params.put("drLevel", drLevel);

		ApiClient.request("/api/doctor/doctorList.do",
				params, new AsyncHttpResponseHandlerWrap(
						DoctorListActivity.this, DoctorItemResult.class) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							Result result) {
						if (isSuccess()) {
							DoctorItemResult r = (DoctorItemResult) result;
							// An empty first page shows the empty view; a later empty page leaves the
							// rows. Rows are only appended, because refresh() is what clears them.
							if (r.getAttach().size() != 0) {
								adapter.addAll(r.getAttach());
								adapter.notifyDataSetChanged();
							} else if (page == 1) {
								emptyView.setVisibility(View.VISIBLE);
							}
						}
					}

					@Override
					public void onFinish() {
						listView.hideLoading();
						// A page that did not load is asked for again by the next bottom callback.
						if (!isSuccess())
							page--;
					}
				}, DoctorListActivity.this);
	}

	final void showFilter() {

		// Built once; later openings reuse the same grid and adapter, so the adapter keeps the
		// last pick selected.
		if (filterPopup == null) {
			filterPopup = new FilterPopupWindow(DoctorListActivity.this);
			View resultView = LayoutInflater.from(DoctorListActivity.this)
					.inflate(R.layout.view_filter_doctor, null);

			// 添加综合筛选 (医生级别)
			GridView gridView = (GridView) resultView
					.findViewById(R.id.common_gridview);
			List<ConditionInfo> items = new ArrayList<ConditionInfo>();

			// The first cell has a null id and means no level filter. The rest follow
			// CardTypeMap.doctorLevels in the map's iteration order.
			ConditionInfo all = new ConditionInfo();
			all.setId(null);
			all.setName("全部");
			items.add(all);
			for (Map.Entry<String, String> entry : CardTypeMap.doctorLevels
					.entrySet()) {
				ConditionInfo c = new ConditionInfo();
				c.setId(entry.getKey());
				c.setName(entry.getValue());
				items.add(c);
			}

			final ConditionGridAdapter levelAdapter = new ConditionGridAdapter(
					DoctorListActivity.this, items);
			gridView.setAdapter(levelAdapter);

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// This popup has no confirm button: a pick closes it and reloads the list.
					levelAdapter.setSelectIndex(position);
					ConditionInfo selected = levelAdapter.getSelectedInfo();
					drLevel = selected.getId();
					filterPopup.dismiss();
					refresh();
				}
			});

			filterPopup.setFilterView(resultView);
		}
		// Anchored to the filter button, full width and as tall as its content.
		filterPopup.show(filterButton, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
