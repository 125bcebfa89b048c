/*
 * Robolectric tests for the consultation screens: asking, listing, reading and replying, plus
 * picture picking and preview. Static helpers create data through the server API and parse
 * responses with JsonUtils into the app's result types. They also write small real JPEG files,
 * drive the add-picture dialog for gallery and camera, and trigger a pull-to-refresh. Camera flows
 * recreate the activity while the camera is out, so the screen has to keep its pending photo
 * across recreation. Tests check toasts, finishing results and what the server stored.
 */
package com.evrovel.zhuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrovel.zhuyi.http.json.CommonResult;
import com.evrovel.zhuyi.http.json.ConsultDetailResult;
import com.evrovel.zhuyi.http.json.ConsultItemResult;
import com.evrovel.zhuyi.http.pojo.ConsultDetailPojo;
import com.evrovel.zhuyi.http.pojo.ConsultPojo;
import com.evrovel.zhuyi.util.JsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** Consultation, my consults, consult detail, reply and photo preview against the stub server. */
public class ConsultScreensTest extends ServerTest {

	static String addConsult(String content) throws IOException {
		// Creates a consult through the API and returns its id from the attach field.
		return JsonUtils.<CommonResult>fromJson(api("/api/my/consult/addConsult.do", "content", content).toString(),
				CommonResult.class).getAttach();
	}

	static ConsultDetailPojo detail(String consultId) throws IOException {
		// Fetches the consult and its reply list, parsed into the app's own pojo.
		return JsonUtils.<ConsultDetailResult>fromJson(api("/api/my/consult/replyList.do", "consultId", consultId).toString(),
				ConsultDetailResult.class).getAttach();
	}

	static File jpeg(String path) throws IOException {
		File f = new File(path);
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A 40 by 30 bitmap compressed at quality 90 gives a small JPEG that can be decoded.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f;
	}

	/** Adds a gallery picture through the picture dialog; returns its file. */
	static File pickPicture(Activity a) throws IOException {
		click(a, R.id.linearlayout_add_picture);
		clickView(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo));
		Intent pick = shadowOf(a).getNextStartedActivity();
		// Choosing the gallery must start a GET_CONTENT picker.
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File f = jpeg(context().getCacheDir() + "/pick.jpg");
		// Answers the picker with a file URI pointing to the JPEG just written into the cache
		// directory.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		return f;
	}

	/** Adds a gallery picture whose file then holds no image. */
	static void pickUnreadablePicture(Activity a) throws IOException {
		// Overwrites the file with a single byte after the picture was added, so the failure only
		// shows when the picture is read.
		Files.write(pickPicture(a).toPath(), new byte[] {1});
		ShadowBitmapFactory.setAllowInvalidImageData(false); // decodes it to null, as a device does
	}

	/** Takes a photo through the picture dialog; the screen is recreated while the camera is open. */
	static <T extends Activity> T photoAcrossRecreate(Class<T> cls, Intent intent) throws IOException {
		// Built with a controller rather than start, so the activity can be recreated below.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent.setClass(context(), cls)).setup();
		click(c.get(), R.id.linearlayout_add_picture);
		clickView(ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo));
		Intent camera = shadowOf(c.get()).getNextStartedActivity();
		// Writes the photo to the output path the screen gave the camera.
		jpeg(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// Recreation replaces the instance, and the result is delivered to the new one.
		T a = c.recreate().get();
		// Null data: the camera returns nothing, so the screen must rely on the output path it
		// chose.
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		return a;
	}

	/** What a pull-down gesture ends in: the layout's refresh listener is called. */
	static void pull(SwipeRefreshLayout layout) throws Exception {
		// Reads the private listener field by reflection, because SwipeRefreshLayout has no getter
		// for it; the name must match the library's field.
		Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
		f.setAccessible(true);
		// Sets refreshing first, so the screen sees the state a real pull leaves behind.
		layout.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
	}

	@Test
	public void consultUploadsPicturesAndReturns() throws Exception {
		login("13900091001");
		ConsultActivity a = photoAcrossRecreate(ConsultActivity.class, new Intent());
		((RadioButton) a.findViewById(R.id.radio_female)).setChecked(true);
		type(a, R.id.tv_age, "30");
		type(a, R.id.tv_consult_content, "头痛三天");
		type(a, R.id.tv_disease_history, "高血压");
		click(a, R.id.btn_right);
		// Submit uploads the photo and finishes with RESULT_OK.
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// Takes the first consult in this user's list, which is the only one created.
		ConsultPojo c = detail(JsonUtils.<ConsultItemResult>fromJson(api("/api/my/consult/consultList.do").toString(),
				ConsultItemResult.class).getAttach().get(0).getId()).getConsult();
		assertEquals("头痛三天", c.getContent());
		assertEquals(2, c.getSex());
		assertEquals("高血压", c.getHis());
		// One picture: the photo taken across the recreation.
		assertEquals(1, c.getPictures().size());
	}

	@Test
	public void consultRefusesUnreadablePicture() throws Exception {
		login("13900091001");
		ConsultActivity a = start(ConsultActivity.class, new Intent());
		pickUnreadablePicture(a);
		type(a, R.id.tv_age, "30");
		type(a, R.id.tv_consult_content, "头痛三天");
		click(a, R.id.btn_right);
		assertEquals("图片读取失败，请重新选择", awaitToast());
		// After the failure, the submit button must be enabled again so a retry is possible.
		assertTrue(a.submitButton.isEnabled());
	}

	@Test
	public void consultRefusesEmptyAge() {
		login("13900091001");
		ConsultActivity a = start(ConsultActivity.class, new Intent());
		type(a, R.id.tv_consult_content, "头痛");
		click(a, R.id.btn_right);
		assertEquals("请输入年龄", awaitToast());
	}

	@Test
	public void consultRefusesEmptyContent() {
		login("13900091001");
		ConsultActivity a = start(ConsultActivity.class, new Intent());
		type(a, R.id.tv_age, "30");
		click(a, R.id.btn_right);
		assertEquals(a.getString(R.string.consult_conent_hint), awaitToast());
	}

	@Test
	public void consultListPagesAndOpensConsult() throws Exception {
		login("13900091002");
		// Eleven consults make one full page of 10 plus one more on the next page.
		for (int i = 1; i <= 11; i++) {
			addConsult("q" + i);
		}
		ConsultListActivity a = start(ConsultListActivity.class, new Intent());
		waitFor(() -> a.consultAdapter.getCount() == 10);
		View row = a.consultAdapter.getView(0, null, a.listView);
		// Newest first, so the last one added is row 0.
		assertEquals("q11", ((TextView) row.findViewById(R.id.tv_consult_content)).getText().toString());
		// A consult with no reply shows the waiting state.
		assertEquals("待回复", ((TextView) row.findViewById(R.id.tv_consult_state)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.tv_consult_time)).getText().length() > 0);
		// loadMore fetches the second page and appends it, giving 11.
		a.listView.loadMore();
		waitFor(() -> a.consultAdapter.getCount() == 11);
		// List position 11 is adapter index 10, so the list's positions are one ahead of the
		// adapter's.
		a.listView.performItemClick(null, 11, 0);
		Intent next = awaitNext(a);
		assertEquals(ConsultDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(a.consultAdapter.getItem(10).getId(), next.getStringExtra("consult_id"));
	}

	@Test
	public void consultDetailListsRepliesAndReloads() throws Exception {
		login("13900091003");
		String id = addConsult("q");
		api("/api/my/consult/addReply.do", "consultId", id, "content", "r1");
		ConsultDetailActivity a = start(ConsultDetailActivity.class, new Intent().putExtra("consult_id", id));
		// Two entries, the reply and the question itself, with the reply first.
		waitFor(() -> a.replyAdapter.getCount() == 2);
		assertEquals("r1", a.replyAdapter.getReply(0).getContent());
		assertEquals("q", a.replyAdapter.getReply(1).getContent());
		click(a, R.id.btn_right);
		Intent ask = awaitNext(a);
		assertEquals(ReplyActivity.class.getName(), ask.getComponent().getClassName());
		assertEquals(id, ask.getStringExtra("consult_id"));
		api("/api/my/consult/addReply.do", "consultId", id, "content", "r2");
		// The OK result from the reply screen must reload the list and pick up the second reply.
		shadowOf(a).receiveResult(ask, Activity.RESULT_OK, null);
		waitFor(() -> a.replyAdapter.getCount() == 3);
		api("/api/my/consult/addReply.do", "consultId", id, "content", "r3");
		// A third reply is added on the server, then a pull must reload and put it on top.
		pull(a.refreshLayout);
		// The wait also needs the layout enabled again, so the reload has finished before the
		// checks run.
		waitFor(() -> a.replyAdapter.getCount() == 4 && a.refreshLayout.isEnabled());
		assertEquals("r3", a.replyAdapter.getReply(0).getContent());
		assertTrue(!a.refreshLayout.isRefreshing());
	}

	@Test
	public void replyTakesPhotoAndReturns() throws Exception {
		login("13900091004");
		String id = addConsult("q");
		ReplyActivity a = photoAcrossRecreate(ReplyActivity.class, new Intent().putExtra("consult_id", id));
		type(a, R.id.tv_consult_content, "还是疼");
		click(a, R.id.btn_right);
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// Replies come back newest first, so the new one is at index 0.
		assertEquals("还是疼", detail(id).getReplyList().get(0).getContent());
		assertEquals(1, detail(id).getReplyList().get(0).getPictures().size());
	}

	@Test
	public void replyRefusesUnreadablePicture() throws Exception {
		// Runs without a login, so the toast must come from the screen's own checks.
		ReplyActivity a = start(ReplyActivity.class, new Intent().putExtra("consult_id", "c1"));
		pickUnreadablePicture(a);
		type(a, R.id.tv_consult_content, "还是疼");
		click(a, R.id.btn_right);
		assertEquals("图片读取失败，请重新选择", awaitToast());
	}

	@Test
	public void replyRefusesBlankContent() {
		login("13900091004");
		ReplyActivity a = start(ReplyActivity.class, new Intent().putExtra("consult_id", "c1"));
		// Content made only of spaces must count as empty.
		type(a, R.id.tv_consult_content, "   ");
		click(a, R.id.btn_right);
		assertEquals(a.getString(R.string.consult_conent_hint), awaitToast());
	}

	@Test
	public void replyRefusesMissingConsultId() {
		// No consult_id extra at all.
		ReplyActivity a = start(ReplyActivity.class, new Intent());
		type(a, R.id.tv_consult_content, "还是疼");
		click(a, R.id.btn_right);
		assertEquals(a.getString(R.string.no_consult_id), awaitToast());
	}

	@Test
	public void photoPreviewDeletesAndGivesTheListBack() throws Exception {
		login("13900091005");
		ConsultActivity c = start(ConsultActivity.class, new Intent());
		pickPicture(c);
		GridView grid = c.findViewById(R.id.common_gridview);
		// Position 1 is past the one picture, the add cell; tapping it must show the picture
		// dialog.
		grid.performItemClick(null, 1, 1);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Position 0 is the picture itself, which opens the preview at index 0 with deleting
		// allowed.
		grid.performItemClick(null, 0, 0);
		Intent open = shadowOf(c).getNextStartedActivity();
		assertEquals(0, open.getIntExtra("cur_index", -1));
		assertTrue(open.getBooleanExtra("delete", false));

		// Three items, opened at the second. Deleting b leaves [a, c] showing c at 2/2. Deleting c
		// clamps to a at 1/1. Deleting a empties the list and finishes the screen.
		Intent three = new Intent().putExtra("cur_index", 1)
				.putExtra("json_data", "[\"file:///a.jpg\",\"file:///b.jpg\",\"file:///c.jpg\"]");
		PhotoPreviewActivity p = start(PhotoPreviewActivity.class, three);
		TextView title = p.findViewById(R.id.tv_title);
		assertEquals("图片预览 (2/3)", title.getText().toString());
		click(p, R.id.btn_right);
		assertEquals("图片预览 (2/2)", title.getText().toString());
		click(p, R.id.btn_right);
		assertEquals("图片预览 (1/1)", title.getText().toString());
		click(p, R.id.btn_right);
		assertTrue(p.isFinishing());
		Intent back = shadowOf(p).getResultIntent();
		// The emptied list comes back as a JSON array.
		assertEquals("[]", back.getStringExtra("json_data"));

		// Passing the preview's result to the ask screen clears its pictures and shows the add
		// button again.
		shadowOf(c).receiveResult(open, Activity.RESULT_OK, back);
		assertEquals(0, c.picAdapter.getPictureCount());
		assertEquals(View.VISIBLE, c.findViewById(R.id.linearlayout_add_picture).getVisibility());
	}
}
