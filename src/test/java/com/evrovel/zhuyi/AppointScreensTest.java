/*
 * Robolectric tests of booking an appointment, the result screen, the appointment list and the
 * detail screen, run against the server from ServerTest. Tests log in, add visitors through
 * PatientScreensTest.addVisitor, and book through the API against a fixed seeded schedule. They
 * then drive the screens and check fields, started intents and request codes. The visitor picker
 * and detail screen answers are fed back by hand with receiveResult.
 */
package com.evrovel.zhuyi;

import static com.evrovel.zhuyi.PatientScreensTest.addVisitor;
import static com.evrovel.zhuyi.PatientScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovel.zhuyi.view.ConfirmDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class AppointScreensTest extends ServerTest {
	/** Seed schedule: 周敏, 上海市黄浦眼科医院 白内障科, 普通门诊 (afternoon), first fee 8. */
	private static final String SCHEDULE = "s17";

	private static AppointActivity appoint(String isFirst) {
		// Extras are the schedule id, the diagnosis type, whether this is a first visit, and the
		// rule text as HTML.
		return start(AppointActivity.class, new Intent().putExtra("schId", SCHEDULE).putExtra("diag_type", 1)
				.putExtra("is_first", isFirst).putExtra("appoint_rule", "<p>提前30分钟取号</p>"));
	}

	private static String book(String visitId) throws Exception {
		// Books directly through the API and returns the new appointment id from the response's
		// attach field.
		return api("/api/my/appoint/appoint.do", "schId", SCHEDULE, "visitId", visitId, "isFirst", "Y",
				"medCardType", "1", "medCardNo", "J1").get("attach").getAsString();
	}

	private static long notices() {
		// Counts every ConfirmDialog shown so far, visible or not, so a repeated notice would be
		// caught.
		return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ConfirmDialog).count();
	}

	@Test
	public void booksChosenVisitorAndOpensResult() throws Exception {
		login("13900007001");
		String first = addVisitor("王芳", "Y");
		String other = addVisitor("李雷", "N");
		AppointActivity a = appoint("Y");
		// Waits until the screen has picked the default visitor, the one added with Y, on its own.
		waitFor(() -> first.equals(a.visitId));
		assertEquals("王芳", a.visitPersonView.getText().toString());

		click(a, R.id.tv_visit_person);
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		// The visitor picker is opened with request code 4 and a request_type extra of 4.
		assertEquals(4, pick.requestCode);
		assertEquals(4, pick.intent.getIntExtra("request_type", 0));
		assertEquals(PatientListActivity.class.getName(), awaitNext(a).getComponent().getClassName());
		// Stands in for the picker's answer; card type 2 must show as its matching card-type
		// label.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("patient_id", other)
				.putExtra("patient_name", "李雷").putExtra("card_type", 2).putExtra("card_num", "ID9"));
		assertEquals("李雷", a.visitPersonView.getText().toString());
		assertEquals("身份证", a.cardTypeView.getText().toString());

		click(a, R.id.btn_submit);
		Intent result = awaitNext(a);
		assertEquals(AppointResultActivity.class.getName(), result.getComponent().getClassName());
		// Submitting finishes the booking screen and passes the new id to the result screen.
		assertTrue(a.isFinishing());
		String id = result.getStringExtra("appoint_id");
		// The server record confirms that the chosen visitor was booked, not the default one.
		assertEquals(other, api("/api/my/appoint/appointmentDetail.do", "id", id)
				.getAsJsonObject("attach").get("visitId").getAsString());
	}

	@Test
	public void repeatScheduleShowsNoticeOnStart() {
		login("13900007002");
		AppointActivity a = appoint("N");
		// Opening with is_first N shows the repeat-visit notice exactly once.
		assertEquals(1, notices());
		assertEquals("N", a.isFirstSubmit);
	}

	@Test
	public void switchingToRepeatShowsNoticeOnce() {
		login("13900007002");
		AppointActivity a = appoint("Y");
		// Picks positions 1, 0, 1 in the visit-type dialog. Only one notice may appear across both
		// picks of position 1, and the final choice is N.
		for (int pos : new int[] {1, 0, 1}) {
			clickView(a.findViewById(R.id.tv_visit_type));
			((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.common_listview)).performItemClick(null, pos, pos);
		}
		assertEquals(1, notices());
		assertEquals("N", a.isFirstSubmit);
	}

	/** Submits after the visitor screen returned data (none when null); returns the toast. */
	private static String refused(Intent chosen) {
		login("13900007002");
		AppointActivity a = appoint("Y");
		// With nothing passed in, no visitor is set, since this user has none added here.
		if (chosen != null) {
			click(a, R.id.tv_visit_person);
			shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, chosen);
		}
		click(a, R.id.btn_submit);
		return awaitToast();
	}

	@Test
	public void refusesNoVisitor() {
		assertEquals("请选择就诊人", refused(null));
	}

	@Test
	public void refusesBlankCardNumber() {
		// A card number of a single space must count as empty.
		assertEquals("请输入正确卡号", refused(new Intent().putExtra("patient_id", "v1").putExtra("card_type", 1)
				.putExtra("card_num", " ")));
	}

	@Test
	public void refusesNoCardType() {
		// card_type is left out, so the screen has no card type.
		assertEquals("请选择就诊类型", refused(new Intent().putExtra("patient_id", "v1").putExtra("card_num", "J1")));
	}

	@Test
	public void resultShowsBookingAndOpensDetail() throws Exception {
		login("13900007003");
		String id = book(addVisitor("王芳", "Y"));
		AppointResultActivity a = start(AppointResultActivity.class, new Intent().putExtra("appoint_id", id));
		// Waits on the status text, because the screen fills its fields asynchronously.
		waitFor(() -> text(a, R.id.tv_appoint_status).equals("预约成功"));
		assertEquals("周敏", text(a, R.id.tv_doctor_name));
		assertEquals("上海市黄浦眼科医院", text(a, R.id.tv_hospital_name));
		assertEquals("白内障科", text(a, R.id.tv_dept_name));
		// The seeded schedule is an afternoon slot, so the time ends with the afternoon label.
		assertTrue(text(a, R.id.tv_diag_time).endsWith("下午"));
		click(a, R.id.linearlayout_detail);
		assertEquals(id, awaitNext(a).getStringExtra("appoint_id"));
	}

	@Test
	public void listOpensDetailAndReloadsOnOk() throws Exception {
		login("13900007004");
		String id = book(addVisitor("王芳", "Y"));
		AppointListActivity a = start(AppointListActivity.class, new Intent());
		waitFor(() -> a.adapter.getCount() == 1);
		// Position 1, not 0, opens the only booking, so the list's positions are one ahead of the
		// adapter's.
		a.listView.performItemClick(null, 1, 1);
		ShadowActivity.IntentForResult detail = shadowOf(a).getNextStartedActivityForResult();
		// The detail screen is opened for a result with request code 5.
		assertEquals(5, detail.requestCode);
		assertEquals(id, detail.intent.getStringExtra("appoint_id"));

		// Cancels on the server directly; the OK result must make the list reload and show state
		// 2.
		api("/api/my/appoint/cancelAppointment.do", "id", id);
		shadowOf(a).receiveResult(detail.intent, Activity.RESULT_OK, null);
		waitFor(() -> a.adapter.getCount() == 1 && a.adapter.getItem(0).getAppState() == 2);
	}

	@Test
	public void detailShowsFieldsAndCancels() throws Exception {
		login("13900007005");
		String id = book(addVisitor("王芳", "Y"));
		AppointDetailActivity a = start(AppointDetailActivity.class, new Intent().putExtra("appoint_id", id));
		waitFor(() -> text(a, R.id.tv_appoint_status).equals("预约成功"));
		// The status colour is checked as well as the text.
		assertEquals(a.getResources().getColor(R.color.state_ok_color),
				((TextView) a.findViewById(R.id.tv_appoint_status)).getCurrentTextColor());
		assertEquals("普通门诊", text(a, R.id.tv_diag_type));
		assertEquals("￥8", text(a, R.id.tv_guahao_fee));
		assertEquals("王芳", text(a, R.id.tv_visit_person));
		// Card type 1 shows the medical-card label.
		assertEquals("就诊卡号 : ", text(a, R.id.tv_card_type));
		assertEquals("J1", text(a, R.id.tv_cardNo));
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_cancel).getVisibility());

		click(a, R.id.btn_cancel);
		// Confirms the cancel dialog; the screen then finishes with RESULT_OK.
		clickView(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok));
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

		// A fresh detail screen must show the cancelled status and hide the cancel button.
		AppointDetailActivity again = start(AppointDetailActivity.class, new Intent().putExtra("appoint_id", id));
		waitFor(() -> text(again, R.id.tv_appoint_status).equals("已取消"));
		assertEquals(View.GONE, again.findViewById(R.id.btn_cancel).getVisibility());
	}
}
