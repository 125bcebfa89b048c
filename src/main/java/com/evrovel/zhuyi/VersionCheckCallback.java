/*
 * Compares the server's version code with the installed one. If the server's is newer, it asks
 * whether to download the package. Otherwise it shows a toast saying the app is already up to
 * date. The download target path is worked out before the dialog appears and is handed to the
 * activity's downloadApk.
 */
package com.evrovel.zhuyi;

import android.content.Context;
import android.view.View;

import com.evrovel.zhuyi.http.json.CommonMapResult;
import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.util.AppUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.view.ConfirmDialog;

import org.apache.http.Header;

import java.io.File;
import java.util.Map;

/**
 * 版本检查：有新版本时确认后下载安装包，否则提示已是最新版本
 */
public class VersionCheckCallback extends AsyncHttpResponseHandlerWrap {
    private final SettingActivity activity;

    public VersionCheckCallback(SettingActivity activity, Context context, Class<? extends Result> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Result result) {
        if (!isSuccess()) return;

        Map<String, String> attach = ((CommonMapResult) result).getAttach();
        // Equal codes count as up to date. For example, server 12 against installed 12 shows the
        // toast, and server 13 against 12 offers the update.
        if (Integer.parseInt(attach.get("versionCode")) <= AppUtils.getVersionCode(context)) {
            ToastUtils.show(context, "当前已是最新版本");
            return;
        }
        // These values are final so the click listener below can capture them.
        final String versionName = attach.get("versionName");
        final String downUrl = attach.get("downUrl");
        // getExternalFilesDir returns null when external storage is unavailable. In that case the
        // package is saved in internal storage instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The file name includes the version name, so each version downloads to its own file in
        // that directory.
        final String apkPath = new File(dir, "zhuyi_" + versionName + ".apk").getAbsolutePath();
        new ConfirmDialog(activity, "版本更新", "发现新版本 " + versionName + "，是否下载更新？", "更新", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the confirm button starts the download. Cancel has no action, so
                        // choosing it just dismisses the dialog.
                        activity.downloadApk(context, versionName, downUrl, apkPath);
                    }
                }, null, true).show();
    }
}
