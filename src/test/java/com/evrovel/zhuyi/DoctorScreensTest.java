/*
 * Drives the doctor screens against the stub server. The first test covers a department's doctor
 * list, filtered by level and paged. The second runs the disease picker into a doctor list whose
 * level and hospital-rank filters apply only on confirm. The third covers a doctor's detail:
 * schedule cards, the slot list, the follow toggle and the campus switch. Each test starts an
 * activity from intent extras, waits for adapters or views to reach an expected state, then reads
 * the intent it launched through awaitNext. popup() reads the latest popup window, so it must come
 * after the click that opens one.
 */
package com.evrovel.zhuyi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A department's doctors, diseases to doctors, the doctor's detail and its slot list. */
public class DoctorScreensTest extends ServerTest {

	/**
	 * Returns the content of the most recent popup window the application shadow recorded, so a
	 * caller gets the filter popup only if the click that opens it has already run.
	 */
	static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/**
	 * Casts the found view to TextView, so an id for any other kind of view throws
	 * ClassCastException.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void departmentDoctorsFilterByLevelAndOpen() {
		DoctorListActivity a = start(DoctorListActivity.class, new Intent().putExtra("dept_name", "心血管内科")
				.putExtra("first_dept_id", "d1").putExtra("second_dept_id", "d11"));
		// The department starts with four doctors. The level filter below cuts them to two.
		waitFor(() -> a.adapter.getCount() == 4);

		click(a, R.id.btn_right);
		((GridView) popup().findViewById(R.id.common_gridview)).performItemClick(null, 2, 0);
		waitFor(() -> a.adapter.getCount() == 2);
		assertEquals(false, a.filterPopup.isShowing());
		assertEquals("副主任医师", a.adapter.getItem(1).getLevel());

		// A later empty page leaves the rows and no empty view.
		a.listView.loadMore();
		// Waits until the list's loading footer hides, meaning the load-more request has come
		// back.
		waitFor(() -> !HospitalScreensTest.loading(a.listView));
		assertEquals(2, a.adapter.getCount());
		assertEquals(View.GONE, a.emptyView.getVisibility());
		// A page that could not be asked for offline is asked for again next time.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		a.listView.loadMore();
		// Read straight after loadMore without waiting, so the page counter must already be
		// settled when loadMore returns while offline.
		assertEquals(2, a.page);

		// Row 0 of the level-filtered list is expected to open doctor dr2.
		a.listView.performItemClick(null, 0, 0);
		assertEquals("dr2", awaitNext(a).getStringExtra("doctor_id"));
	}

	@Test
	public void diseaseOpensDoctorsFilteredBehindConfirm() {
		// The disease picker is two-level: the first list picks a category and the expandable
		// second list shows that category's diseases.
		DiseaseCateActivity a = start(DiseaseCateActivity.class, new Intent());
		ListView first = a.findViewById(R.id.first_listview);
		ExpandableListView second = a.findViewById(R.id.second_listview);
		waitFor(() -> first.getAdapter() != null);
		first.performItemClick(null, 1, 0);
		// The category at position 1 fills the second list with a single group.
		assertEquals(1, second.getExpandableListAdapter().getGroupCount());
		// Switches back to category 0 so that the child tapped below belongs to it.
		first.performItemClick(null, 0, 0);
		second.expandGroup(0);
		// performItemClick on an ExpandableListView takes flat positions that count group headers,
		// so the packed (group 0, child 0) position is converted first. With group 0 expanded,
		// that child is flat position 1.
		second.performItemClick(null, second.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
		Intent next = awaitNext(a);
		assertEquals("高血压", next.getStringExtra("disease_name"));

		// Reuses the launched intent, so the disease_name extra reaches the doctor screen
		// unchanged.
		DoctorComplexActivity c = start(DoctorComplexActivity.class, next);
		waitFor(() -> c.adapter.getCount() == 3);
		click(c, R.id.btn_right);
		((GridView) popup().findViewById(R.id.doctor_level_gridview)).performItemClick(null, 1, 0);
		((GridView) popup().findViewById(R.id.hospital_rank_gridview)).performItemClick(null, 1, 0);
		// Both grid picks leave the three rows in place: the filters take effect only when confirm
		// is pressed.
		assertEquals(3, c.adapter.getCount());
		clickView(popup().findViewById(R.id.btn_confirm));
		// After confirm, exactly one doctor matches both the level and the rank.
		waitFor(() -> c.adapter.getCount() == 1);
		assertEquals("dr1", c.adapter.getItem(0).getId());
		// A load-more past the last page must keep the single row and leave the empty view hidden.
		c.listView.loadMore();
		waitFor(() -> !HospitalScreensTest.loading(c.listView));
		assertEquals(1, c.adapter.getCount());
		assertEquals(View.GONE, c.emptyView.getVisibility());
	}

	@Test
	public void doctorDetailSchedulesFollowAndCampus() {
		// Logs in first because following a doctor below needs a session.
		login("13900060001");
		DoctorDetailActivity a = start(DoctorDetailActivity.class, new Intent().putExtra("doctor_id", "dr1"));
		// The name field fills only after the detail response arrives, so a non-empty name marks
		// the load as done.
		waitFor(() -> text(a, R.id.tv_doctor_name).length() > 0);
		assertEquals("张明华 主任医师 上海市徐汇中心医院", text(a, R.id.tv_doctor_name) + " "
				+ text(a, R.id.tv_doctor_level) + " " + text(a, R.id.tv_hospital_name));
		assertEquals(true, text(a, R.id.tv_appoint_rule).contains("逾时作废"));
		assertEquals(true, ((android.widget.ImageView) a.findViewById(R.id.imageview_doctor)).getDrawable() != null);

		// Three slots of one morning make one card between two whole-session cards.
		LinearLayout cards = a.findViewById(R.id.linearlayout_doctor_schedule);
		// Expects three cards, one per session, with a morning's separate slots folded into the
		// middle card.
		assertEquals(3, cards.getChildCount());
		clickView(cards.getChildAt(0));
		// A whole-session card goes straight to booking.
		assertEquals(AppointActivity.class.getName(), awaitNext(a).getComponent().getClassName());
		clickView(cards.getChildAt(1));
		// The grouped card instead opens the slot list, carrying its three slots in the
		// serializable "schedules" extra.
		Intent slots = awaitNext(a);
		assertEquals(3, ((List<?>) slots.getSerializableExtra("schedules")).size());
		ScheduleListActivity s = start(ScheduleListActivity.class, slots);
		ListView rows = s.findViewById(R.id.common_listview);
		// Each slot row's toString begins with its time range, checked here on row 1.
		assertEquals(true, rows.getAdapter().getItem(1).toString().startsWith("08:30~09:00"));
		rows.performItemClick(null, 1, 0);
		// The slot list's launched intent feeds the booking screen, which must show the chosen
		// time.
		AppointActivity appoint = start(AppointActivity.class, awaitNext(s));
		assertEquals("张明华 08:30~09:00", text(appoint, R.id.tv_doctor_name) + " " + text(appoint, R.id.tv_visit_time));

		click(a, R.id.btn_pay_attention);
		assertEquals("关注成功", awaitToast());
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_cancel_attention).getVisibility());
		// Clears recorded toasts so awaitToast returns the unfollow message and not the earlier
		// follow one.
		ShadowToast.reset();
		click(a, R.id.btn_cancel_attention);
		assertEquals("已取消关注", awaitToast());
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_pay_attention).getVisibility());

		// The campus dialog lists the doctor's campuses. Position 1 switches doctorId to dr9 and
		// reloads the detail.
		click(a, R.id.tv_select_hospital);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.common_listview)).performItemClick(null, 1, 0);
		waitFor(() -> text(a, R.id.tv_hospital_name).equals("上海市浦东仁和医院"));
		assertEquals("dr9", a.doctorId);
		// That campus has no schedules: the first one's cards go.
		assertEquals(0, cards.getChildCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_doctor_schedule).getVisibility());
	}

	@Test
	public void refusesMissingIds() {
		// Each screen is started with no extras. The toasts are reset between starts so each
		// awaitToast returns that screen's own message.
		start(HospitalDetailActivity.class, new Intent());
		assertEquals("医院编号不能为空", awaitToast());
		ShadowToast.reset();
		start(DoctorDetailActivity.class, new Intent());
		assertEquals("医生编号不能为空", awaitToast());
		ShadowToast.reset();
		start(DoctorComplexActivity.class, new Intent());
		assertEquals("疾病名称不能为空", awaitToast());
	}
}
