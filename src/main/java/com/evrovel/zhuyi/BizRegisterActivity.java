/*
 * Binds a phone number to a company card account. The card number and card password may arrive
 * pre-filled from the starting intent. The screen also asks for a mobile number, an SMS code and a
 * new password. The get-code button validates the mobile number and requests an SMS code for it.
 * The confirm button validates every field in a fixed order and then calls register(0), which
 * posts everything to the business register endpoint; the reply goes to RegisterCallback. Any
 * countdown timer stored in countDownTimer is cancelled when the screen is destroyed.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.ClickUtils;
import com.evrovel.zhuyi.util.IdCardUtils;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.http.json.CommonMapResult;
import com.evrovel.zhuyi.http.json.CommonResult;
import com.evrovel.zhuyi.view.MyEditTextView;
import com.loopj.android.http.RequestParams;

/**
 * 企业用户绑定手机号
 */
public class BizRegisterActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Nothing in this class assigns this timer; it is only cancelled and cleared in onDestroy.
	 */
	CountDownTimer countDownTimer;
	private MyEditTextView mobileView;
	private MyEditTextView captchaView;
	TextView captchaButton;
	private MyEditTextView passwordInput;
	private MyEditTextView cardNoView;
	private MyEditTextView cardPasswordView;
	
	private String cardNo;
	private String cardPassword;
	private String mobile;
	private String password;
	private String validCode;

	/**
	 * continueUse is sent as its decimal text; the confirm button always passes 0.
	 */
	final void register(int continueUse) {
		if (NetworkUtils.isNetworkAvailable(this)) {
			RequestParams params = new RequestParams();
			params.add("coCardNo", cardNo);
			params.add("coCardPassword", cardPassword);
			params.add("mobile", mobile);
			params.add("password", password);
			params.add("validCode", validCode);
			// All six parameters come from fields that onClick filled just before calling this
			// method.
			params.add("continueUse", String.valueOf(continueUse));
			ApiClient.request("/api/user/bizUserRegisterDeal.do", params,
					new RegisterCallback(this, this, CommonMapResult.class), this);
		}
	}

	/**
	 * Besides validating, this stores the number in the mobile field, which both sendCaptcha and
	 * register read. The number is tested after trimming but stored untrimmed.
	 */
	private boolean checkMobile() {
		// 电话
		mobile = mobileView.getText();
		if (!IdCardUtils.isValidMobile(mobile.trim())) {
			ToastUtils.show(this, getResources().getString(R.string.mobile_hint));
			return false;
		}
		return true;
	}

	/** 获取验证码 */
	private void sendCaptcha() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			RequestParams params = new RequestParams();
			// Sends the mobile value stored by the checkMobile call made just before this one.
			params.add("mobile", mobile);
			ApiClient.request("/api/sendValidCodeSms.do", params,
					new CaptchaCallback(this, this, CommonResult.class), this);
		}
	}

	@Override
	public void onClick(View view) {
		if (ClickUtils.isFastDoubleClick())
			return;
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_confirm:
			// 注册
			if (!checkMobile())
				return;
			// checkMobile has already run at this point, so mobile is set before the other fields
			// are read.
			cardNo = cardNoView.getText();
			cardPassword = cardPasswordView.getText();
			password = passwordInput.getText();
			validCode = captchaView.getText();
			// Checks run in order: card number, card password, SMS code, then the password rule.
			// The first failure shows its toast and stops the tap, so only one problem is reported
			// at a time.
			if (TextUtils.isEmpty(cardNo.trim())) {
				ToastUtils.show(this, getResources().getString(
						R.string.input_cardNo));
				return;
			}
			if (TextUtils.isEmpty(cardPassword)) {
				ToastUtils.show(this, getResources().getString(
						R.string.input_psw));
				return;
			}
			if (TextUtils.isEmpty(validCode.trim())) {
				ToastUtils.show(this, getResources().getString(
						R.string.captcha_hint));
				return;
			}
			// The new password must pass IdCardUtils.isValidPassword, while the card password only
			// has to be non-empty.
			if (!IdCardUtils.isValidPassword(password)) {
				ToastUtils.show(this, getResources()
						.getString(R.string.password_hint));
				return;
			}
			register(0);
			break;
		case R.id.txt_btn_get_captcha:
			// An invalid number shows the mobile hint toast and sends no SMS request.
			if (checkMobile()) {
				sendCaptcha();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_biz_register);
		
		Intent intent = getIntent();
		// These locals shadow the cardNo field of the same name; the fields stay unset until
		// confirm reads the views.
		String cardNo = intent.getStringExtra("card_num");
		String cardPsw = intent.getStringExtra("card_psw");

		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("企业用户绑定手机号");
		findViewById(R.id.btn_back).setOnClickListener(this);
		cardNoView = (MyEditTextView) findViewById(R.id.tv_cardNo);
		cardNoView.setHint(getResources().getString(R.string.input_cardNo));
		cardNoView.getEditText().setText(cardNo);
		cardPasswordView = (MyEditTextView) findViewById(R.id.tv_card_psw);
		cardPasswordView.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
		cardPasswordView.setHint(getResources().getString(R.string.input_card_psw));
		cardPasswordView.getEditText().setText(cardPsw);
		
		mobileView = (MyEditTextView) findViewById(R.id.tv_mobile);
		mobileView.setInputType(InputType.TYPE_CLASS_PHONE);
		mobileView.setHint(getResources().getString(R.string.mobile_hint));
		passwordInput = (MyEditTextView) findViewById(R.id.tv_password);
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordInput.setHint(getResources().getString(R.string.password_hint));
		captchaView = (MyEditTextView) findViewById(R.id.et_captcha);
		captchaView.setHint(getResources().getString(R.string.captcha_hint));

		Button btnConfirm = (Button) findViewById(R.id.btn_confirm);
		captchaButton = (TextView) findViewById(R.id.txt_btn_get_captcha);
		captchaButton.setOnClickListener(this);

		btnConfirm.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Cancelling before super.onDestroy stops a running timer from ticking after the screen is
		// gone; clearing the field makes a repeated call do nothing.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}
}
