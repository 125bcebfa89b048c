/*
 * Tests feedback submission with a picture and its three refusals, a notice list loading on open
 * and on pull-to-refresh, and the web page screen. For the web page it checks token appending, the
 * JavaScript bridge, the loading dialog and download hand-off. The picture and pull helpers come
 * from ConsultScreensTest. Web view callbacks are invoked by hand on the ShadowWebView's client
 * and download listener.
 */
package com.evrovel.zhuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.evrovel.zhuyi.util.AppUtils;
import com.evrovel.zhuyi.util.JsBridge;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** Feedback, notices of one type and the web page screen against the stub server. */
public class FeedbackNoticeWebTest extends ServerTest {

	@Test
	public void feedbackSendsPictureAndReturns() throws Exception {
		login("13900092001");
		// The borrowed helper returns a feedback screen that holds one picked picture after an
		// activity recreate; the picture count is checked next.
		FeedbackActivity a = ConsultScreensTest.photoAcrossRecreate(FeedbackActivity.class, new Intent());
		assertEquals(1, a.pictureAdapter.getPictureCount());
		type(a, R.id.et_feedback_title, "预约问题");
		type(a, R.id.et_feedback_content, "无法取消预约");
		click(a, R.id.btn_right);
		// A successful send finishes the screen with RESULT_OK.
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	@Test
	public void feedbackRefusesUnreadablePicture() throws Exception {
		FeedbackActivity a = start(FeedbackActivity.class, new Intent());
		// The unreadable picture is accepted when picked; the error toast appears only when
		// sending.
		ConsultScreensTest.pickUnreadablePicture(a);
		type(a, R.id.et_feedback_title, "预约问题");
		type(a, R.id.et_feedback_content, "无法取消预约");
		click(a, R.id.btn_right);
		assertEquals("图片读取失败，请重新选择", awaitToast());
	}

	@Test
	public void feedbackRefusesEmptyTitle() {
		FeedbackActivity a = start(FeedbackActivity.class, new Intent());
		type(a, R.id.et_feedback_content, "无法取消预约");
		click(a, R.id.btn_right);
		// An empty title is refused with the title hint resource as the toast, so the assertion
		// follows that resource's text.
		assertEquals(a.getString(R.string.feedback_title_hint), awaitToast());
	}

	@Test
	public void feedbackRefusesEmptyContent() {
		FeedbackActivity a = start(FeedbackActivity.class, new Intent());
		type(a, R.id.et_feedback_title, "预约问题");
		click(a, R.id.btn_right);
		// An empty content field is refused the same way, with the content hint resource as the
		// toast.
		assertEquals(a.getString(R.string.feedback_content_hint), awaitToast());
	}

	@Test
	public void noticesLoadOnOpenAndOnPull() throws Exception {
		login("13900092002");
		// Notice type 1 sets the screen title shown below.
		NewsListActivity a = start(NewsListActivity.class, new Intent().putExtra("notice_type", 1));
		assertEquals("系统通知", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		waitFor(() -> a.newsAdapter.getCount() == 1);
		assertTrue(a.newsAdapter.getNews(0).getNoticeContent().startsWith("欢迎使用"));
		// Pulling clears the adapter at once, so the count reads 0 before the reload lands.
		ConsultScreensTest.pull(a.refreshLayout);
		assertEquals(0, a.newsAdapter.getCount());
		// The reload ends with the row back and the refresh layout enabled again and no longer
		// refreshing.
		waitFor(() -> a.newsAdapter.getCount() == 1 && a.refreshLayout.isEnabled());
		assertFalse(a.refreshLayout.isRefreshing());
	}

	@Test
	public void webPageAddsTokenShowsLoadingAndOpensDownloads() {
		login("13900092003");
		// The address already has a query, so the token is expected to be joined with "&".
		String page = "http://localhost:8089/help.html?v=1";
		CommonWebViewActivity a = start(CommonWebViewActivity.class,
				new Intent().putExtra("html_url", page).putExtra("html_title", "帮助"));
		WebView web = a.findViewById(R.id.common_webview);
		ShadowWebView shadow = shadowOf(web);
		// The token is the one AppUtils holds after the login above.
		assertEquals(page + "&token=" + AppUtils.getToken(context()), shadow.getLastLoadedUrl());
		assertTrue(shadow.getJavascriptInterface("jsInterface") instanceof JsBridge);
		// Calling the page start and finish callbacks by hand should show and then hide the
		// loading dialog.
		shadow.getWebViewClient().onPageStarted(web, page, null);
		assertTrue(a.loadingDialog.isShowing());
		shadow.getWebViewClient().onPageFinished(web, page);
		assertFalse(a.loadingDialog.isShowing());
		String apk = "http://localhost:8089/download/zhuyi.apk";
		// An APK download is handed off as an ACTION_VIEW intent whose data is the download
		// address.
		shadow.getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 1);
		Intent view = awaitNext(a);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(apk), view.getData());

		// A host other than localhost:8089 is expected to load unchanged, with no token added and
		// no title extra needed.
		String other = "http://example.com/help.html";
		CommonWebViewActivity b = start(CommonWebViewActivity.class, new Intent().putExtra("html_url", other));
		assertEquals(other, shadowOf((WebView) b.findViewById(R.id.common_webview)).getLastLoadedUrl());
	}

	@Test
	public void webPageRefusesEmptyAddress() {
		// With no html_url the screen shows a toast and finishes.
		CommonWebViewActivity a = start(CommonWebViewActivity.class, new Intent());
		assertEquals("访问地址不能为空", awaitToast());
		assertTrue(a.isFinishing());
	}
}
