/*
 * Shows one hospital, identified by hospital_id in the launching intent, with its two-level
 * department list. onCreate calls loadHospitalDetail, and HospitalDetailCallback receives the
 * response; showHospitalInfo fills the header and showDepartments fills the two lists. The address
 * kept by showHospitalInfo is what the position link passes to the map screen. firstDeptId follows
 * the selected top-level department, so a tap in the second list can pass the ids of both levels
 * to the doctor list.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovel.zhuyi.adapter.HospitalDeptAdapter;
import com.evrovel.zhuyi.adapter.SecondDeptAdapter;
import com.evrovel.zhuyi.http.json.HospitalDetailResult;
import com.evrovel.zhuyi.http.pojo.DeptCatePojo;
import com.evrovel.zhuyi.http.pojo.HospitalPojo;
import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 医院详情页
 */
public class HospitalDetailActivity extends BaseActivity {

	private String hospitalId;
	/** The first-level department whose second-level ones the second list shows. */
	String firstDeptId;

	/**
	 * A missing id shows a toast and sends nothing; without a network the method returns silently.
	 */
	private void loadHospitalDetail() {
		if (TextUtils.isEmpty(hospitalId)) {
			ToastUtils.show(this, R.string.no_hospital_id);
			return;
		}
		if (NetworkUtils.isNetworkAvailable(this)) {

			RequestParams params = new RequestParams();
			params.put("id", hospitalId);

			ApiClient.request("/api/doctor/hospitalDetail.do", params,
					new HospitalDetailCallback(this, this, HospitalDetailResult.class), this);

		}
	}

	/**
	 * Set by showHospitalInfo and passed to the map screen. It is null if the position link is
	 * tapped before the details arrive.
	 */
	String address;

	void showHospitalInfo(HospitalPojo item) {
		address = item.getAddress();
		((TextView) findViewById(R.id.tv_hospital_name)).setText(item.getName());
		((TextView) findViewById(R.id.tv_hospital_level)).setText(item.getHosRank());
		((TextView) findViewById(R.id.tv_appoint_count)).setText("预约量 " + item.getAppointNum());
	}

	/**
	 * A null or empty list leaves both lists without adapters. Otherwise the first top-level
	 * department is preselected: its children fill the second list and its id goes into
	 * firstDeptId.
	 */
	void showDepartments(List<DeptCatePojo> depts) {
		if (depts == null || depts.size() == 0)
			return;

		ListView firstListView = (ListView) findViewById(R.id.first_listview);
		ListView secondListView = (ListView) findViewById(R.id.second_listview);

		final HospitalDeptAdapter firstAdapter = new HospitalDeptAdapter(this);
		final SecondDeptAdapter secondAdapter = new SecondDeptAdapter(this);

		firstAdapter.setData(depts);
		secondAdapter.setData(depts.get(0).getSecDeptList());
		firstDeptId = depts.get(0).getId();

		firstListView.setAdapter(firstAdapter);
		secondListView.setAdapter(secondAdapter);

		firstListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A tap on a top-level item swaps the second list's data and makes that item the
				// parent id sent to the doctor list.
				DeptCatePojo item = firstAdapter.getDept(position);
				secondAdapter.setData(item.getSecDeptList());
				firstDeptId = item.getId();
			}
		});

		secondListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(HospitalDetailActivity.this, DoctorListActivity.class);
				// The doctor list gets the tapped sub-department's name and the ids of both levels.
				intent.putExtra("dept_name", secondAdapter.getDept(position).getName());
				intent.putExtra("first_dept_id", firstDeptId);
				intent.putExtra("second_dept_id", secondAdapter.getDept(position).getId());
				startActivity(intent);
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_detail);

		hospitalId = getIntent().getStringExtra("hospital_id");

		((TextView) findViewById(R.id.tv_title)).setText(R.string.hospital_detail);
		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Opens the map screen with the address held at the time of the tap.
		findViewById(R.id.tv_view_pos).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HospitalDetailActivity.this, MapViewActivity.class);
				intent.putExtra("address", address);
				startActivity(intent);
			}
		});

		loadHospitalDetail();
	}
}
