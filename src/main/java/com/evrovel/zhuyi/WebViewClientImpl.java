/*
 * Ties the page's loading state to the activity's loadingDialog, showing it when a page starts and
 * dismissing it when the page finishes. The activity must have created loadingDialog before any
 * page loads.
 */
package com.evrovel.zhuyi;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页开始加载时显示加载框，加载完成后关闭。
 */
public class WebViewClientImpl extends WebViewClient {
	private final CommonWebViewActivity activity;

	public WebViewClientImpl(CommonWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.loadingDialog.show();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingDialog.dismiss();
	}
}
