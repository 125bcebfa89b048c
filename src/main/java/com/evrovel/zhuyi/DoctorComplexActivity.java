/*
 * Shows doctors who match a disease name passed in the launching intent, loaded ten per page from
 * the complex-search endpoint and narrowed by doctor level and hospital rank. onCreate wires up
 * the list and calls refresh(), which clears the rows and calls listView.loadMore(). The list's
 * bottom callback then raises page and calls loadDoctors(), which appends each page's rows. The
 * page counter and the two filter fields are shared by these methods: a request that fails, or is
 * not sent for lack of network, lowers page again. The filter popup is built on first use, and its
 * confirm button restarts the search through refresh().
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.evrovel.zhuyi.util.ToastUtils;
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
 * 按疾病名称综合筛选的医生列表
 * 
 */
public class DoctorComplexActivity extends BaseActivity {

	DropDownListView listView;
	DoctorListAdapter adapter;
	TextView emptyView;

	private String diseaseName;

	int page = 1;

	private Button filterButton;

	/** 综合筛选条件、弹窗 */
	FilterPopupWindow filterPopup;
	/** 医生级别、医院等级 */
	String doctorLevel, hospitalRank;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drop_down_list);

		// May be null if the extra is missing; loadDoctors() then sends no request.
		diseaseName = getIntent().getStringExtra("disease_name");

		((TextView) findViewById(R.id.tv_title)).setText(diseaseName);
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
		adapter = new DoctorListAdapter(DoctorComplexActivity.this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DoctorPojo d = (DoctorPojo) parent
						.getItemAtPosition(position);
				// Only a non-null row opens the detail screen, keyed by the doctor's id.
				if (null != d) {
					Intent it = new Intent(DoctorComplexActivity.this,
							DoctorDetailActivity.class);
					it.putExtra("doctor_id", d.getId());
					startActivity(it);
				}
			}
		});

		// Each bottom event asks for the next page. The counter is raised before the request so
		// that the network check or onFinish() can lower it again if the page does not arrive.
		listView.setOnBottomListener(new BottomListener() {

			@Override
			public void onBottom() {
				page++;
				loadDoctors();
			}
		});
		refresh();
	}

	/**
	 * Starts a new search from page 1: old rows are cleared and the empty view hidden before
	 * listView.loadMore(). No request is sent here; requests are made only in loadDoctors().
	 */
	final void refresh() {
		// 0, since loadMore()'s bottom callback raises it to 1 before the first request.
		page = 0;
		adapter.clearData();
		adapter.notifyDataSetChanged();
		emptyView.setVisibility(View.GONE);
		listView.loadMore();
	}

	final void loadDoctors() {
		// Without a disease name only a toast is shown and no request is sent.
		if (TextUtils.isEmpty(diseaseName)) {
			ToastUtils.show(
					DoctorComplexActivity.this, "疾病名称不能为空");
			return;
		}
		// With no network the loading indicator is hidden and page is lowered, so a later bottom
		// event retries the same page: from 2 the counter goes back to 1, and the next event asks
		// for 2 again.
		if (!NetworkUtils.isNetworkAvailable(DoctorComplexActivity.this)) {
			listView.hideLoading();
			page--;
			return;
		}
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		// Ten rows per request.
		params.put("pageSize", String.valueOf(10));

		// The filter values come from the fields that the popup grids set. They are read at each
		// request, so a later page also carries any selection made since the last refresh.
		params.put("hospitalRank", hospitalRank);
		params.put("drLevel", doctorLevel);
		params.put("diseaseName", diseaseName);

		ApiClient.request("/api/search/complexSearch.do",
				params, new AsyncHttpResponseHandlerWrap(
						DoctorComplexActivity.this, DoctorItemResult.class) {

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
				}, DoctorComplexActivity.this);
	}

	/**
	 * Fills the doctor-level grid with an entry whose id is null, followed by the entries of
	 * CardTypeMap.doctorLevels in the map's iteration order. Tapping a cell stores its id in
	 * doctorLevel at once, without reloading.
	 */
	private void setupLevelFilter(View resultView) {

		List<ConditionInfo> items = new ArrayList<ConditionInfo>();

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

		GridView gridView = (GridView) resultView
				.findViewById(R.id.doctor_level_gridview);
		final ConditionGridAdapter levelAdapter = new ConditionGridAdapter(
				DoctorComplexActivity.this, items);
		gridView.setAdapter(levelAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cell is selected in the adapter before its info is read back; the first
				// cell's null id clears the level filter.
				levelAdapter.setSelectIndex(position);
				ConditionInfo selected = levelAdapter.getSelectedInfo();
				doctorLevel = selected.getId();
			}
		});
	}

	/**
	 * Builds the hospital-rank grid the same way from CardTypeMap.hospitalRanks; a tap stores the
	 * chosen id, or null for the first cell, in hospitalRank.
	 */
	private void setupRankFilter(View resultView) {

		List<ConditionInfo> items = new ArrayList<ConditionInfo>();

		ConditionInfo all = new ConditionInfo();
		all.setId(null);
		all.setName("全部");
		items.add(all);
		for (Map.Entry<String, String> entry : CardTypeMap.hospitalRanks
				.entrySet()) {
			ConditionInfo c = new ConditionInfo();
			c.setId(entry.getKey());
			c.setName(entry.getValue());
			items.add(c);
		}

		GridView gridView = (GridView) resultView
				.findViewById(R.id.hospital_rank_gridview);
		final ConditionGridAdapter rankAdapter = new ConditionGridAdapter(
				DoctorComplexActivity.this, items);
		gridView.setAdapter(rankAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				rankAdapter.setSelectIndex(position);
				ConditionInfo selected = rankAdapter.getSelectedInfo();
				hospitalRank = selected.getId();
			}
		});
	}

	final void showFilter() {
		// The popup and its grids are created only once, so the grid adapters, and with them their
		// selection, are kept between openings.
		if (filterPopup == null) {
			filterPopup = new FilterPopupWindow(DoctorComplexActivity.this);
			View resultView = LayoutInflater.from(DoctorComplexActivity.this)
					.inflate(R.layout.view_filter_doctor_complex, null);

			// 添加级别筛选
			setupLevelFilter(resultView);

			// 添加等级筛选
			setupRankFilter(resultView);

			Button confirmButton = (Button) resultView
					.findViewById(R.id.btn_confirm);
			Button cancelButton = (Button) resultView
					.findViewById(R.id.btn_cancel);

			confirmButton
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Confirm closes the popup and restarts from the first page with
							// whatever doctorLevel and hospitalRank the grids have set.
							filterPopup.dismiss();
							refresh();
						}
					});

			cancelButton
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Cancel only closes the popup. Grid taps have already written the
							// filter fields, so those values are not rolled back and apply to the
							// next request.
							if (filterPopup.isShowing()) {
								filterPopup.dismiss();
							}
						}
					});

			filterPopup.setFilterView(resultView);
		}
		// Anchored to the filter button, full width and as tall as its content.
		filterPopup.show(filterButton, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
