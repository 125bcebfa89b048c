package com.evrovel.zhuyi;

import android.content.Context;
import android.os.CountDownTimer;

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
		if (!isSuccess()) return;

		activity.captchaButton.setEnabled(false);
		activity.countDownTimer = new CountDownTimer(60 * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				activity.captchaButton.setText(millisUntilFinished / 1000 + "s");
			}

			@Override
			public void onFinish() {
				activity.captchaButton.setEnabled(true);
				activity.captchaButton.setText("获取验证码");
			}
		}.start();
	}
}
