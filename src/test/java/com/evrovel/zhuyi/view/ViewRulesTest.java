/*
 * Builds each custom view in a plain activity and drives it with MotionEvents from touch and with
 * looper time moved by idle, so timers and animations run on demand. Listeners record into calls:
 * a count, then, for the menu, the row position and the item index.
 */
package com.evrovel.zhuyi.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evrovel.zhuyi.view.loadingview.DropDownListView;
import com.evrovel.zhuyi.view.swipemenulistview.SwipeMenuItem;
import com.evrovel.zhuyi.view.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The rules the list screens and the banner rest on. */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {
	private final Activity activity = Robolectric.setupActivity(Activity.class);
	private final int[] calls = new int[3];

	@Test
	public void aPageLoadsOnceUntilTheLoadingIsHidden() {
		DropDownListView list = new DropDownListView(activity);
		list.setOnBottomListener(() -> calls[0]++);
		list.loadMore();
		list.loadMore(); // still loading: not asked again
		assertEquals(1, calls[0]);
		// Hiding the loading ends the page load, so the next loadMore asks again.
		list.hideLoading();
		list.loadMore();
		assertEquals(2, calls[0]);
	}

	@Test
	public void swipedRowMenuTapTellsRowAndItemThenCloses() {
		SwipeMenuListView list = new SwipeMenuListView(activity);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}));
		list.setMenuCreator(menu -> {
			SwipeMenuItem item = new SwipeMenuItem(activity);
			item.setTitle("取消关注");
			// The menu is 100 px wide, and an open row is shifted by exactly that, as checked
			// below.
			item.setWidth(100);
			menu.addMenuItem(item);
		});
		list.setOnMenuItemClickListener((position, menu, index) -> {
			calls[0]++;
			calls[1] = position;
			calls[2] = index;
			// Returning false leaves the list to close the row, as the last assertion checks.
			return false;
		});
		activity.setContentView(list);
		// Runs the layout pass, so rows have positions and the list has a width.
		idle(0);
		ViewGroup row = (ViewGroup) list.getChildAt(1);
		int y = row.getTop() + row.getHeight() / 2;
		int right = list.getWidth();
		tap(list, right - 50, y); // the menu is still hidden: the tap reaches no item
		idle(0);
		assertEquals(0, calls[0]);

		long down = SystemClock.uptimeMillis();
		// This one gesture drags from right - 10 to right - 80, which is 70 px, more than half of
		// the 100 px menu.
		touch(list, down, MotionEvent.ACTION_DOWN, right - 10, y);
		touch(list, down, MotionEvent.ACTION_MOVE, right - 60, y);
		touch(list, down, MotionEvent.ACTION_MOVE, right - 80, y);
		touch(list, down, MotionEvent.ACTION_UP, right - 80, y); // past half the menu: opens fully
		assertEquals(-100f, row.getChildAt(0).getTranslationX(), 0f);

		// right - 50 now falls inside the open 100 px menu.
		tap(list, right - 50, y);
		idle(0);
		assertEquals(1, calls[0]);
		// Row 1 is the second row, and index 0 is the only menu item.
		assertEquals(1, calls[1]);
		assertEquals(0, calls[2]);
		assertEquals(0f, row.getChildAt(0).getTranslationX(), 0f); // false: the row closes
	}

	@Test
	public void autoScrollWrapsFromLastPageToFirst() {
		AutoScrollViewPager pager = new AutoScrollViewPager(activity);
		pager.setAdapter(new PagerAdapter() {
			public int getCount() {
				return 3;
			}

			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			public Object instantiateItem(ViewGroup container, int position) {
				View page = new View(activity);
				container.addView(page);
				return page;
			}

			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		activity.setContentView(pager);
		pager.setScrollDurationFactor(2);
		pager.setCurrentItem(2, false);
		pager.startAutoScroll();
		// No interval is set, and the first move comes after 1500 ms, not 1499, wrapping from page
		// 2 of 3 to page 0.
		idle(1499);
		assertEquals(2, pager.getCurrentItem());
		idle(1);
		assertEquals(0, pager.getCurrentItem());
		// The next move comes a further 1500 ms later.
		idle(1500);
		assertEquals(1, pager.getCurrentItem());

		pager.setCurrentItem(0, false); // no page moves under the taps
		tap(pager, 10, 10); // pauses, then restarts
		pager.stopAutoScroll();
		tap(pager, 10, 10); // a later tap leaves it stopped
		// Two full intervals pass with no move, so auto scroll stays stopped.
		idle(3000);
		assertEquals(0, pager.getCurrentItem());

		// In cycle border mode a press that has not moved stays on the first page.
		pager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);
		touch(pager, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10);
		assertEquals(0, pager.getCurrentItem());
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void tap(View view, int x, int y) {
		// Down and up share one down time, so they form one gesture.
		long down = SystemClock.uptimeMillis();
		touch(view, down, MotionEvent.ACTION_DOWN, x, y);
		touch(view, down, MotionEvent.ACTION_UP, x, y);
	}

	private static void touch(View view, long downTime, int action, int x, int y) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		// The event goes back to the pool once it has been dispatched.
		event.recycle();
	}
}
