/*
 * Small UI helpers. One tap throttle is shared by every caller through a single static timestamp.
 * There is also a density-based dp-to-pixel conversion and a LoadingDialog factory.
 */
package com.evrovel.zhuyi.util;

import android.content.Context;
import android.os.SystemClock;

import com.evrovel.zhuyi.view.LoadingDialog;

/**
 * 防重复点击、dp 转 px、加载框
 */
public class ClickUtils {
	/** A tap less than this many ms after the last accepted tap is a fast double click. */
	public static final long FAST_CLICK_WINDOW = 500;

	/**
	 * Starts at 0, so the first tap is normally accepted. Because it is shared, an accepted tap on
	 * one button also blocks a tap on any other button within the window.
	 */
	private static long lastClickTime;

	/**
	 * True when this tap comes within FAST_CLICK_WINDOW ms after the last accepted one; such a tap
	 * is not remembered, so the window runs from the last accepted tap. Time is
	 * SystemClock.uptimeMillis(); a tap at the same or an earlier time is not fast.
	 */
	public static boolean isFastDoubleClick() {
		long time = SystemClock.uptimeMillis();
		long delta = time - lastClickTime;
		// E.g. with the last accepted tap at 1000, a tap at 1300 gives 300 and is fast, while a
		// tap at 1600 gives 600 and becomes the new reference.
		if (0 < delta && delta < FAST_CLICK_WINDOW) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel; e.g. 3 dp at
		// density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	public static LoadingDialog createLoadingDialog(Context context) {
		return new LoadingDialog(context);
	}
}
