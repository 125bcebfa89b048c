/*
 * Tests visitor management: paging the list, select mode returning a visitor, the detail with edit
 * and delete, edit mode filling its form and updating, add mode, and the add form's refusals.
 * Fixtures are made through the API with addVisitor before any screen starts, under a per-test
 * login, so each test sees only its own visitors. The results are checked both on the screens'
 * results and by querying the API again.
 */
package com.evrovel.zhuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PatientScreensTest extends ServerTest {
	/**
	 * A valid ID number; refusesBadIdNumber changes only its last digit.
	 */
	static final String ID_CARD = "310104198001010017";

	/** A visitor of the logged-in user with card type 1 (就诊卡); returns its id. */
	static String addVisitor(String name, String isDefault) throws Exception {
		return api("/api/my/client/addClient.do", "realName", name, "idCardNo", ID_CARD, "mobile", "13912345678",
				"medCardType", "1", "medCardNo", "J" + name.length(), "isDefault", isDefault).get("attach").getAsString();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void tapRow(ListView list, int position) {
		// Passes the position as the item id as well.
		list.performItemClick(null, position, position);
	}

	@Test
	public void listPagesOpensAddAndDetailAndReloads() throws Exception {
		login("13900008001");
		// Eleven visitors with only the first as default fill one page of 10 and leave one row for
		// the second page.
		for (int k = 0; k < 11; k++) {
			addVisitor("王芳" + k, k == 0 ? "Y" : "N");
		}
		PatientListActivity a = start(PatientListActivity.class, new Intent());
		waitFor(() -> a.adapter.getCount() == 10);
		a.listView.loadMore();
		waitFor(() -> a.adapter.getCount() == 11);

		click(a, R.id.btn_right);
		assertEquals(PatientEditActivity.class.getName(), awaitNext(a).getComponent().getClassName());
		tapRow(a.listView, 1);
		Intent detail = awaitNext(a);
		assertEquals(PatientDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(a.adapter.getItem(1).getId(), detail.getStringExtra("patient_id"));

		// A new default visitor is added behind the list's back. A RESULT_OK from the detail
		// screen must reload from the first page: 10 rows with the new visitor at the top.
		addVisitor("韩梅", "Y");
		shadowOf(a).receiveResult(detail, Activity.RESULT_OK, null);
		waitFor(() -> a.adapter.getCount() == 10 && "韩梅".equals(a.adapter.getItem(0).getRealName()));
	}

	@Test
	public void selectModeReturnsVisitor() throws Exception {
		login("13900008002");
		String id = addVisitor("王芳", "Y");
		// request_type 4 turns a row tap into returning the visitor as a result instead of opening
		// the detail.
		PatientListActivity a = start(PatientListActivity.class, new Intent().putExtra("request_type", 4));
		waitFor(() -> a.adapter.getCount() == 1);
		tapRow(a.listView, 0);
		assertTrue(a.isFinishing());
		Intent data = shadowOf(a).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(id, data.getStringExtra("patient_id"));
		assertEquals("王芳", data.getStringExtra("patient_name"));
		assertEquals(1, data.getIntExtra("card_type", -1));
		// "J2" follows from the two-character name in addVisitor.
		assertEquals("J2", data.getStringExtra("card_num"));
	}

	@Test
	public void detailShowsEditsAndDeletes() throws Exception {
		login("13900008003");
		String id = addVisitor("王芳", "Y");
		PatientDetailActivity a = start(PatientDetailActivity.class, new Intent().putExtra("patient_id", id));
		waitFor(() -> text(a, R.id.tv_realName).equals("王芳"));
		assertEquals("就诊卡", text(a, R.id.tv_card_type));
		assertEquals(ID_CARD, text(a, R.id.tv_idcardNo));

		click(a, R.id.btn_confirm);
		Intent edit = awaitNext(a);
		// The edit button opens the form in mode 2 for this visitor.
		assertEquals(2, edit.getIntExtra("request_type", 0));
		assertEquals(id, edit.getStringExtra("patient_id"));

		click(a, R.id.btn_cancel);
		// The confirm dialog's OK deletes the visitor and finishes with RESULT_OK.
		clickView(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok));
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// After the delete, clientDetail is expected to answer code 0 for that id.
		assertEquals(0, api("/api/my/client/clientDetail.do", "id", id).get("code").getAsInt());
	}

	@Test
	public void editModeFillsFormAndUpdates() throws Exception {
		login("13900008004");
		String id = addVisitor("王芳", "Y");
		PatientEditActivity a = start(PatientEditActivity.class,
				new Intent().putExtra("patient_id", id).putExtra("request_type", 2));
		waitFor(() -> text(a, R.id.tv_realName).equals("王芳"));
		assertEquals("就诊卡", a.cardTypeSelect.getText().toString());
		// The selector's current item id "1" matches the stored card type.
		assertEquals("1", a.cardTypeSelect.getCurrentItem().getId());
		// The default box starts checked because the visitor was added with isDefault "Y".
		assertTrue(((CheckBox) a.findViewById(R.id.common_checkbox)).isChecked());

		type(a, R.id.tv_mobile, "13700001111");
		click(a, R.id.btn_confirm);
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		JsonObject v = api("/api/my/client/clientDetail.do", "id", id).getAsJsonObject("attach");
		assertEquals("13700001111", v.get("mobile").getAsString());
		// Changing only the mobile must leave the default flag as it was.
		assertEquals("Y", v.get("isDefault").getAsString());
	}

	@Test
	public void addModeAdds() throws Exception {
		login("13900008005");
		PatientEditActivity a = fill("赵敏", ID_CARD, "13700002222");
		// Selecting item 2 stores card type 2. The default box is left unchecked, so the visitor
		// is stored with "N".
		a.cardTypeSelect.selectItem(2);
		type(a, R.id.tv_cardNo, "X1");
		click(a, R.id.btn_confirm);
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// This user has no other visitors, so the first list entry is the one just added.
		JsonObject v = api("/api/my/client/clientList.do").getAsJsonArray("attach").get(0).getAsJsonObject();
		assertEquals("赵敏", v.get("realName").getAsString());
		assertEquals(2, v.get("medCardType").getAsInt());
		assertEquals("N", v.get("isDefault").getAsString());
	}

	private static PatientEditActivity fill(String name, String idCard, String mobile) {
		PatientEditActivity a = start(PatientEditActivity.class, new Intent());
		type(a, R.id.tv_realName, name);
		type(a, R.id.tv_idcardNo, idCard);
		type(a, R.id.tv_mobile, mobile);
		return a;
	}

	/**
	 * Logs in a fixed user, fills and submits the form, asserts the screen stays open and returns
	 * the refusal toast.
	 */
	private static String refused(String name, String idCard, String mobile) {
		login("13900008006");
		PatientEditActivity a = fill(name, idCard, mobile);
		click(a, R.id.btn_confirm);
		assertFalse(a.isFinishing());
		return awaitToast();
	}

	@Test
	public void refusesBlankName() {
		// A name of only spaces counts as blank.
		assertEquals("姓名不能为空", refused("  ", ID_CARD, "13700002222"));
	}

	@Test
	public void refusesBadIdNumber() {
		assertEquals(context().getString(R.string.idCardNo_hint), refused("赵敏", "310104198001010018", "13700002222"));
	}

	@Test
	public void refusesBadMobile() {
		// A ten-digit mobile is refused with the mobile hint.
		assertEquals(context().getString(R.string.mobile_hint), refused("赵敏", ID_CARD, "1370000222"));
	}
}
