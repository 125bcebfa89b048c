/*
 * Downloads a file over HttpURLConnection on a background thread while a non-cancelable horizontal
 * progress dialog shows the percentage done. execute must get at least three strings: the URL at
 * index 1 and the target file path at index 2. The dialog is shown before the work starts and
 * dismissed before the callback runs.
 */
package com.evrovel.zhuyi.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.evrovel.zhuyi.DownloadCallback;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包：参数依次为 versionName（不用）、downUrl、apkPath。下载时显示进度，
 * 结束后在主线程把文件路径（失败时为 null）交给 DownloadCallback。
 */
public class ApkDownloadTask extends AsyncTask<String, Integer, String> {
	private final DownloadCallback callback;
	private final ProgressDialog dialog;

	public ApkDownloadTask(Context context, DownloadCallback callback) {
		this.callback = callback;
		dialog = new ProgressDialog(context);
		dialog.setMessage("正在下载新版本…");
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setCancelable(false);
		// Progress values are percentages, so the bar runs from 0 to 100.
		dialog.setMax(100);
	}

	@Override
	protected void onPreExecute() {
		dialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		publishProgress(0);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(params[1]).openConnection();
			// getContentLength gives -1 when the server sends no length; then the total > 0 check
			// skips every update and the bar stays at 0.
			int total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(params[2]);
			byte[] buffer = new byte[8192];
			int read;
			int done = 0;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				done += read;
				if (total > 0) {
					// Multiplying by 100L does the math in long, so large files do not overflow
					// int; e.g. 4096 of 8192 bytes gives 409600 / 8192 = 50.
					publishProgress((int) (done * 100L / total));
				}
			}
			out.close();
			in.close();
			conn.disconnect();
			return params[2];
		} catch (Exception e) {
			// Any failure, such as a bad URL, a network error or a path that cannot be written, is
			// reported to the callback as a null path.
			return null;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		dialog.setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(String apkPath) {
		dialog.dismiss();
		callback.onDownloaded(apkPath);
	}
}
