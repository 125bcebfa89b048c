/*
 * Shows the splash layout and, when AppUtils reports a logged-in user, sends SplashHandler message
 * 2 after three seconds, otherwise message 1. Without a network it instead shows a confirm dialog
 * handled by the two listeners, and no delayed message is sent.
 */
package com.evrovel.zhuyi;

import android.os.Bundle;
import android.os.Handler;

import com.evrovel.zhuyi.util.AppUtils;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.view.ConfirmDialog;

public class SplashActivity extends BaseActivity {
    private Handler handler = new SplashHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (!NetworkUtils.isNetworkAvailable(this)){
            new ConfirmDialog(this, "操作提醒", "当前网络不可用！\n点击“确定”设置网络，“取消”退出客户端！", "确定", "取消", new DialogPositiveListener(this), new DialogNegativeListener(this), true).show();
        }else if(AppUtils.isLoggedIn(this)){
            handler.sendEmptyMessageDelayed(2,3 * 1000);
        } else{
            handler.sendEmptyMessageDelayed(1,3 * 1000);
        }
    }


}
