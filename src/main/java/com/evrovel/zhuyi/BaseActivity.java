/*
 * Base class that adds every activity to the shared AppActivityStack when it is created and
 * removes it when it is destroyed. Subclasses must call super.onCreate and super.onDestroy to keep
 * the stack matching the live activities.
 */
package com.evrovel.zhuyi;

import android.app.Activity;
import android.os.Bundle;

import com.evrovel.zhuyi.util.AppActivityStack;

/**
 * Activity基类
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//加入堆栈管理
		AppActivityStack.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Removal happens after the platform's onDestroy. An activity that skips this call stays
		// in the stack.
		super.onDestroy();
		//从堆栈移除
		AppActivityStack.getInstance().removeActivity(this);
	}
}
