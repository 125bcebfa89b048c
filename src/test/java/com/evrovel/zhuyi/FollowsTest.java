/*
 * Tests the follows list: two doctors are followed through the API, then the list opens a doctor
 * on tap and unfollows one through a row's swipe menu. follow() blocks until its request ends.
 * touch() feeds raw MotionEvents to the list at a fixed height, so a swipe is built from a down,
 * two moves and an up.
 */
package com.evrovel.zhuyi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovel.zhuyi.http.json.CommonResult;
import com.evrovel.zhuyi.util.ApiClient;
import com.loopj.android.http.RequestParams;

import org.junit.Test;

import java.time.Duration;

/** My follows: the list, opening a doctor, and unfollowing through a row's swipe menu. */
public class FollowsTest extends ServerTest {

	/**
	 * Posts the follow through ApiClient with the logged-in session. The flag sits in a
	 * one-element array because the anonymous handler can only capture effectively final locals.
	 * onFinish sets it whatever the outcome, so the wait returns even if the follow failed.
	 */
	static void follow(String doctorId) {
		RequestParams p = new RequestParams();
		p.put("doctorId", doctorId);
		boolean[] done = {false};
		ApiClient.request("/api/my/fav/addFav.do", p, new AsyncHttpResponseHandlerWrap(context(), CommonResult.class) {
			@Override
			public void onFinish() {
				done[0] = true;
			}
		}, context());
		waitFor(() -> done[0]);
	}

	/**
	 * Builds one event at x and y 20 with down and event time both now and metaState 0. The event
	 * is dispatched straight to the list, which must hold a row at that height.
	 */
	static void touch(ViewGroup v, int action, float x) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 20, 0));
	}

	@Test
	public void followsOpenAndUnfollowBySwipe() {
		login("13900060002");
		follow("dr2");
		follow("dr5");
		AttentionDocListActivity a = start(AttentionDocListActivity.class, new Intent());
		waitFor(() -> a.adapter.getCount() == 2);
		// Row 0 holds the doctor followed last: tapping it below opens dr5.
		assertEquals("刘志强", a.adapter.getItem(0).getName());

		a.listView.performItemClick(null, 0, 0);
		assertEquals("dr5", awaitNext(a).getStringExtra("doctor_id"));

		// Lets 100 ms of main-looper time pass before the swipe gesture starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Drags 250 px leftwards over two moves, then lifts.
		touch(a.listView, MotionEvent.ACTION_DOWN, 300);
		touch(a.listView, MotionEvent.ACTION_MOVE, 250);
		touch(a.listView, MotionEvent.ACTION_MOVE, 50);
		touch(a.listView, MotionEvent.ACTION_UP, 50);
		ViewGroup row = (ViewGroup) a.listView.getChildAt(0);
		// The swiped row's front view must rest shifted left by the 90 dp menu width, within half
		// a pixel for rounding.
		assertEquals(-a.dipToPx(90), row.getChildAt(0).getTranslationX(), 0.5f);
		// The row's second child is the menu layer, and its first child is the unfollow label.
		TextView menu = (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
		assertEquals("取消关注", menu.getText().toString());
		clickView(menu);
		assertEquals("已取消关注", awaitToast());
		// After the unfollow the list reloads with the other doctor only.
		waitFor(() -> a.adapter.getCount() == 1);
		assertEquals("李文静", a.adapter.getItem(0).getName());
	}
}
