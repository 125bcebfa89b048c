/*
 * Registration screen: the user enters a mobile number, asks for an SMS code, then submits the
 * mobile number, password and code. Both the code button and the submit button first run
 * validateMobile, which reads the number into the mobile field, so sendCaptcha and register send
 * the value just read. Submission stops with a toast when the code is blank after trimming or the
 * password fails IdCardUtils.isValidPassword. The checks run in the order mobile, code, password,
 * so only the first failure is shown.
 */
package com.evrovel.zhuyi;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.IdCardUtils;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.util.ClickUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.http.json.CommonMapResult;
import com.evrovel.zhuyi.http.json.CommonResult;
import com.evrovel.zhuyi.view.MyEditTextView;
import com.loopj.android.http.RequestParams;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-private; onDestroy cancels it whenever it holds a timer.
     */
    CountDownTimer countDownTimer;
    private String mobile;
    private String password;
    private String captcha;
    private MyEditTextView mobileInput;
    private MyEditTextView passwordInput;
    private MyEditTextView captchaInput;
    TextView captchaButton;

    /**
     * The number is checked after trimming, but the untrimmed text is what is stored in mobile and
     * later sent.
     */
    private boolean validateMobile() {
        mobile = mobileInput.getText();
        if (IdCardUtils.isValidMobile(mobile.trim())) {
            return true;
        } else {
            ToastUtils.show(this, getResources().getString(R.string.mobile_hint));
            return false;
        }
    }

    /**
     * Adds the number with add rather than put on RequestParams. With no network nothing is sent
     * and no message is shown here.
     */
    private void sendCaptcha() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestParams params = new RequestParams();
            params.add("mobile", mobile);
            ApiClient.request("/api/sendValidCodeSms.do", params,
                new SendCaptchaCallback(RegisterActivity.this, this, CommonResult.class), RegisterActivity.this);
        }
    }

    /**
     * Relies on mobile, password and captcha having been set just before by the submit branch of
     * onClick.
     */
    private void register() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestParams params = new RequestParams();
            params.add("mobile", mobile);
            params.add("password", password);
            params.add("validCode", captcha);
            ApiClient.request("/api/user/register.do", params,
                new RegisterCallback(RegisterActivity.this, this, CommonMapResult.class), RegisterActivity.this);
        }
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.txt_btn_get_captcha:
                if (validateMobile()) {
                    sendCaptcha();
                }
                break;
            case R.id.btn_confirm:
                if (validateMobile()) {
                    password = passwordInput.getText();
                    captcha = captchaInput.getText();
                    // Only the code is trimmed for this check; the password is checked and sent
                    // exactly as typed.
                    if (TextUtils.isEmpty(captcha.trim())) {
                        ToastUtils.show(RegisterActivity.this, getResources().getString(R.string.captcha_hint));
                    } else if (!IdCardUtils.isValidPassword(password)) {
                        ToastUtils.show(RegisterActivity.this, getResources().getString(R.string.password_hint));
                    } else {
                        register();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.register);
        findViewById(R.id.btn_back).setOnClickListener(this);
        mobileInput = (MyEditTextView) findViewById(R.id.tv_mobile);
        passwordInput = (MyEditTextView) findViewById(R.id.tv_password);
        captchaInput = (MyEditTextView) findViewById(R.id.et_captcha);
        // The phone input class brings up a numeric keypad for the number.
        mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
        mobileInput.setHint(getResources().getString(R.string.mobile_hint));
        passwordInput.setHint(getResources().getString(R.string.password_hint));
        captchaInput.setHint(getResources().getString(R.string.captcha_hint));
        Button confirmButton = (Button) findViewById(R.id.btn_confirm);
        captchaButton = (TextView) findViewById(R.id.txt_btn_get_captcha);
        captchaButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from firing after the screen is gone. Setting the field
        // to null means it cannot be cancelled a second time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

}
