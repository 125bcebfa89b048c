/*
 * The object handed to the web page; it holds the Context it was created with.
 */
package com.evrovel.zhuyi.util;

import android.content.Context;

/**
 * 网页通过 "jsInterface" 调用的对象（CommonWebViewActivity 注册）。
 */
public class JsBridge {
	private final Context context;

	public JsBridge(Context context) {
		this.context = context;
	}
}
