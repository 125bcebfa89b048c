/*
 * Lists the time slots passed in as a serialized "schedules" extra, one row per slot. Tapping a
 * row opens AppointActivity for that slot. Doctor, hospital, department, fee and rule extras are
 * copied from this screen's own intent, and the date, time and slot fields come from the tapped
 * slot.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovel.zhuyi.http.pojo.SchedulePojo;
import com.evrovel.zhuyi.util.CardTypeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时段号源列表：一天一个时段里合并的号源，点一行按该号源挂号。
 */
public class ScheduleListActivity extends BaseActivity {

	/**
	 * Kept as a field so the click listener can map a row position back to its slot.
	 */
	private List<SchedulePojo> schedules;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule_list);

		((TextView) findViewById(R.id.tv_title)).setText(R.string.schedule_list);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The extra must hold a List of SchedulePojo; the unchecked cast is what the annotation on
		// onCreate covers.
		schedules = (List<SchedulePojo>) getIntent().getSerializableExtra("schedules");
		List<String> rows = new ArrayList<String>();
		// Rows are built in list order, so row position n always corresponds to schedules.get(n).
		for (SchedulePojo s : schedules) {
			// Each row is the schedule_slot string filled with start time, end time and available
			// count.
			rows.add(getString(R.string.schedule_slot, s.getStartTime(), s.getEndTime(), s.getAvailableNum()));
		}

		ListView listView = (ListView) findViewById(R.id.common_listview);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startAppoint(schedules.get(position));
			}
		});
	}

	/** Opens AppointActivity for one slot with the extras DoctorDetailActivity's startAppoint puts. */
	private void startAppoint(SchedulePojo item) {
		// extras is this screen's incoming intent; its doctor-level values are passed through
		// unchanged.
		Intent extras = getIntent();
		Intent it = new Intent(this, AppointActivity.class);
		Bundle b = new Bundle();
		b.putString("doctor_name", extras.getStringExtra("doctor_name"));
		b.putString("doctor_level", extras.getStringExtra("doctor_level"));
		b.putString("hospital_name", extras.getStringExtra("hospital_name"));
		b.putString("dept_name", extras.getStringExtra("dept_name"));
		b.putInt("diag_type", item.getDiagType());
		// diag_time joins date, weekday name and slot type name, each separated by two spaces.
		b.putString("diag_time", item.getDate() + "  " + CardTypeUtil.getWeekdayName(item.getWeekDay()) + "  "
				+ CardTypeUtil.getSchTypeName(item.getSchType()));
		b.putString("schId", item.getSchId());
		// The fees are the doctor's, as DoctorDetailActivity passed them.
		b.putString("first_diag_fee", extras.getStringExtra("first_diag_fee"));
		b.putString("second_diag_fee", extras.getStringExtra("second_diag_fee"));
		// visit_time is start and end joined by "~". For example, 08:00 and 08:30 give
		// "08:00~08:30".
		b.putString("visit_time", item.getStartTime() + "~" + item.getEndTime());
		b.putString("is_first", item.getIsFirst());
		b.putString("appoint_rule", extras.getStringExtra("appoint_rule"));
		it.putExtras(b);
		startActivity(it);
	}
}
