/*
 * Hands every download a web page starts to the system. The type, size and headers are ignored,
 * and an ACTION_VIEW intent for the URL is started instead.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页中的下载交给系统查看（ACTION_VIEW）处理。
 */
public class WebDownloadListener implements DownloadListener {
	private final CommonWebViewActivity activity;

	public WebDownloadListener(CommonWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
