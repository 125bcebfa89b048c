/*
 * Does the same stack bookkeeping as BaseActivity, but for FragmentActivity subclasses. It
 * registers the activity in AppActivityStack on create and removes it on destroy, so both base
 * classes share one stack.
 */
package com.evrovel.zhuyi;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.evrovel.zhuyi.util.AppActivityStack;

/**
 * FragmentActivity基类
 *
 */
public class BaseFragmentActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//加入堆栈管理
		AppActivityStack.getInstance().addActivity(this);
	}
	
	@Override
	protected void onDestroy() {
		// Subclasses that override onDestroy must call this method, or the activity stays in the
		// shared stack.
		super.onDestroy();
		//从堆栈移除
		AppActivityStack.getInstance().removeActivity(this);
	}
}
