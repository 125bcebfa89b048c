/*
 * Click handler for the web page's back button: it finishes the CommonWebViewActivity it was
 * given, which closes the page.
 */
package com.evrovel.zhuyi;

import android.view.View;

/**
 * 网页页面的返回按钮：关闭页面。
 */
public class WebBackClickListener implements View.OnClickListener {
	private final CommonWebViewActivity activity;

	public WebBackClickListener(CommonWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
