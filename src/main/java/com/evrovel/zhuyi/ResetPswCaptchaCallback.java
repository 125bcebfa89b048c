/*
 * Starts the 60-second captcha button countdown on the reset-password screen once the code has
 * been sent successfully. A failed send leaves the button unchanged.
 */
package com.evrovel.zhuyi;

import android.content.Context;

import com.evrovel.zhuyi.http.json.Result;

import org.apache.http.Header;

/**
 * 重置密码：验证码已发送后，获取按钮倒计时 60 秒（显示“NNs”），结束后恢复“获取验证码”
 */
public class ResetPswCaptchaCallback extends AsyncHttpResponseHandlerWrap {
    private final ResetPswActivity activity;

    public ResetPswCaptchaCallback(ResetPswActivity activity, Context context, Class<? extends Result> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Result result) {
        // The timer returned by CaptchaCallback.countDown is stored in the activity's
        // countDownTimer field, so the activity holds the running countdown.
        if (isSuccess()) activity.countDownTimer = CaptchaCallback.countDown(activity.captchaButton);
    }
}
