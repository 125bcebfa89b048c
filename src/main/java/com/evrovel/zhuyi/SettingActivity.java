/*
 * Settings screen that opens the about and change-password screens, checks for a newer app version
 * and logs out. Every click goes through one onClick, which first drops fast repeat clicks.
 * Version check and logout are network requests sent only when NetworkUtils reports a connection,
 * and their replies go to the callback objects passed in. downloadApk and installApk are final and
 * package-visible, so other classes in the package can start an APK download and then hand the
 * saved file to the system.
 */
package com.evrovel.zhuyi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.ApkDownloadTask;
import com.evrovel.zhuyi.util.AppUtils;
import com.evrovel.zhuyi.util.ClickUtils;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.http.json.CommonMapResult;
import com.evrovel.zhuyi.http.json.CommonResult;
import com.loopj.android.http.RequestParams;

import java.io.File;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitle and the findViewById calls below.
        setContentView(R.layout.activity_setting);
        initTitle();

        // The cancel button logs out rather than closing the screen.
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.linearlayout_about_us).setOnClickListener(this);
        findViewById(R.id.linearlayout_check_version).setOnClickListener(this);
        findViewById(R.id.linearlayout_update_psw).setOnClickListener(this);
    }

    private void initTitle(){
        TextView titleTextView = (TextView)findViewById(R.id.tv_title);
        titleTextView.setText(R.string.setting);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click judged a fast double click by ClickUtils is dropped before any branch runs.
        if (ClickUtils.isFastDoubleClick()) return;
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.linearlayout_about_us:
                Intent aboutUsIntent = new Intent(this,AboutUsActivity.class);
                startActivity(aboutUsIntent);
                break;
            case R.id.linearlayout_update_psw:
                Intent updatePswIntent = new Intent(this,UpdatePswActivity.class);
                startActivity(updatePswIntent);
                break;
            case R.id.linearlayout_check_version:
                checkVersion();
                break;
            case R.id.btn_cancel:
                logout();
                break;
        }
    }

    private void logout() {
        // Logout sends no parameters, and nothing is sent without a connection.
        if (NetworkUtils.isNetworkAvailable(SettingActivity.this)){
            ApiClient.request("/api/user/logout.do", null, new LogoutCallback(SettingActivity.this,SettingActivity.this,CommonResult.class),SettingActivity.this);
        }
    }




    private void checkVersion(){
        if (NetworkUtils.isNetworkAvailable(this)){
            RequestParams requestParams = new RequestParams();
            // clientType is always the fixed value 2; versionCode is this build's code from
            // AppUtils, so a build with code 5 sends "2" and "5".
            requestParams.add("clientType",String.valueOf(2));
            requestParams.add("versionCode",String.valueOf(AppUtils.getVersionCode(this)));
            ApiClient.request("/api/app/checkVersion.do", requestParams,new VersionCheckCallback(this,this,CommonMapResult.class), this);
        }
    }



    /**
     * ApkDownloadTask receives its arguments in the order versionName, downUrl, apkPath, and
     * DownloadCallback holds both this activity and the given context.
     */
    final void downloadApk(Context context, String versionName, String downUrl, String apkPath) {
        new ApkDownloadTask(context, new DownloadCallback(this,context)).execute(versionName,downUrl,apkPath);
    }

    final void installApk(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file URI plus the APK MIME type lets an app that handles packages, normally the
        // installer, open the file; apkPath must point at the downloaded file.
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
