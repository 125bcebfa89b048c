/*
 * A single process-wide list of activities that callers add and remove. finishAll calls finish on
 * every activity still listed and then empties the list.
 */
package com.evrovel.zhuyi.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前存活的 Activity，可一次全部关闭（退出应用）。
 */
public class AppActivityStack {
	private static final AppActivityStack instance = new AppActivityStack();

	private final List<Activity> activities = new ArrayList<Activity>();

	private AppActivityStack() {
	}

	public static AppActivityStack getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** Finishes every live activity. */
	public void finishAll() {
		// Loops over a copy because finishing an activity may lead to removeActivity changing this
		// list while the loop is running.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
