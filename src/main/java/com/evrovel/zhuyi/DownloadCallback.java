/*
 * Receives the result of the installer download: a null path toasts a failure message, and any
 * other path is passed to the settings screen's installApk.
 */
package com.evrovel.zhuyi;

import android.content.Context;

import com.evrovel.zhuyi.util.ToastUtils;

/**
 * 安装包下载结束：交给设置页安装，下载失败时提示
 */
public class DownloadCallback {
    private final SettingActivity activity;
    private final Context context;

    public DownloadCallback(SettingActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /** Called on the main thread with the downloaded file, or null when the download failed. */
    public void onDownloaded(String apkPath) {
        if (apkPath == null) {
            ToastUtils.show(context, "下载失败，请稍后再试");
            return;
        }
        activity.installApk(apkPath);
    }
}
