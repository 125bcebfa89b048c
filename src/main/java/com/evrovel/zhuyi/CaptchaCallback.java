/*
 * Handles the send-captcha answer for the business bind screen and builds the 60-second countdown
 * on the captcha button; the timer is stored on the activity so it can be cancelled.
 */
package com.evrovel.zhuyi;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.evrovel.zhuyi.http.json.Result;

import org.apache.http.Header;

/**
 * 企业用户绑定手机号：验证码已发送后，获取按钮倒计时 60 秒（显示“NNs”），结束后恢复“获取验证码”
 */
public class CaptchaCallback extends AsyncHttpResponseHandlerWrap {
	private final BizRegisterActivity activity;

	public CaptchaCallback(BizRegisterActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		// A failing code leaves the button as it is.
		if (isSuccess()) activity.countDownTimer = countDown(activity.captchaButton);
	}

	/** Disables the captcha button and counts 60 s down on it; the caller keeps the timer to cancel it. */
	static CountDownTimer countDown(final TextView captchaButton) {
		captchaButton.setEnabled(false);
		return new CountDownTimer(60 * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Whole seconds left, e.g. 59999 ms shows "59s", updated once per second.
				captchaButton.setText(millisUntilFinished / 1000 + "s");
			}

			@Override
			public void onFinish() {
				captchaButton.setEnabled(true);
				captchaButton.setText("获取验证码");
			}
		}.start();
	}
}
