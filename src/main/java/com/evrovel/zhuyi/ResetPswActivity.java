/*
 * Lets a user reset a forgotten password with their mobile number, an SMS captcha and a new
 * password. Both the captcha button and the confirm button first run validateMobile, which reads
 * the mobile field and stores it for the request methods. sendCaptcha and resetPassword then post
 * the stored values through ApiClient, but only when NetworkUtils reports a connection. The
 * replies go to the callback objects passed with each request. onDestroy cancels any countdown
 * held in countDownTimer.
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
import com.evrovel.zhuyi.util.ClickUtils;
import com.evrovel.zhuyi.util.IdCardUtils;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.http.json.CommonMapResult;
import com.evrovel.zhuyi.http.json.CommonResult;
import com.evrovel.zhuyi.view.MyEditTextView;
import com.loopj.android.http.RequestParams;

/**
 *重置密码
 */
public class ResetPswActivity extends BaseActivity implements View.OnClickListener{
    private MyEditTextView mobileInput;
    private MyEditTextView passwordInput;
    private MyEditTextView captchaInput;
    TextView captchaButton;
    /**
     * Set by validateMobile and read by both request methods; every request in onClick is preceded
     * by validation, so it carries the number just checked.
     */
    private String mobile;
    /**
     * Read from the inputs only when confirm is tapped; resetPassword sends them exactly as
     * entered, without trimming.
     */
    private String password;
    private String captcha;

    /**
     * Package-private; onDestroy cancels it when it is non-null.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, including the one in initTitle.
        setContentView(R.layout.activity_reset_password);
        initTitle();
        mobileInput = (MyEditTextView)findViewById(R.id.tv_mobile);
        passwordInput = (MyEditTextView)findViewById(R.id.tv_password);
        captchaInput = (MyEditTextView)findViewById(R.id.et_captcha);
        mobileInput.setHint(getResources().getString(R.string.mobile_hint));
        passwordInput.setHint(getResources().getString(R.string.password_hint));
        captchaInput.setHint(getResources().getString(R.string.captcha_hint));
        // Only the mobile field has its input type changed here.
        mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
        Button confirmButton = (Button)findViewById(R.id.btn_confirm);
        captchaButton = (TextView)findViewById(R.id.txt_btn_get_captcha);
        captchaButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void initTitle(){
        TextView titleTextView = (TextView)findViewById(R.id.tv_title);
        titleTextView.setText("密码重置");
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores a click that ClickUtils reports as a fast double click, so one quick double tap
        // does not send two requests.
        if (ClickUtils.isFastDoubleClick()) return;
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.txt_btn_get_captcha:
                if (validateMobile()){
                    sendCaptcha();
                }
                break;
            case R.id.btn_confirm:
                // Checks run in the order mobile, captcha, password; the first failure shows its
                // hint as a toast and stops, so only one message appears.
                if (validateMobile()){
                    password = passwordInput.getText();
                    captcha = captchaInput.getText();
                    // Trimmed only for this emptiness test: a captcha of spaces is rejected, but "
                    // 1234 " is sent with its spaces.
                    if (TextUtils.isEmpty(captcha.trim())) {
                        ToastUtils.show(this,getResources().getString(R.string.captcha_hint));
                    } else if (!IdCardUtils.isValidPassword(password)){
                        ToastUtils.show(this,getResources().getString(R.string.password_hint));
                    }else{
                        resetPassword();
                    }
                }
                break;
        }
    }

    /**
     * Stores the untrimmed text in mobile before checking the trimmed text, so a valid number
     * typed with spaces is sent with those spaces.
     */
    private boolean validateMobile(){
        mobile = mobileInput.getText();
        if (!IdCardUtils.isValidMobile(mobile.trim())){
            ToastUtils.show(this,getResources().getString(R.string.mobile_hint));
            return false;
        }
        return true;
    }

    //重置密码
    private void resetPassword(){
        // With no connection this method sends nothing; the request carries the fields mobile,
        // password and validCode.
        if (NetworkUtils.isNetworkAvailable(this)){
            RequestParams requestParams = new RequestParams();
            requestParams.add("mobile",mobile);
            requestParams.add("password",password);
            requestParams.add("validCode",captcha);
            ApiClient.request("/api/user/resetPassword.do",requestParams,new ResetPasswordCallback(this,this,CommonMapResult.class),this);
        }
    }

    private void sendCaptcha(){
        // Sends only the mobile; the reply is parsed as CommonResult, while the reset reply is
        // parsed as CommonMapResult.
        if (NetworkUtils.isNetworkAvailable(this)){
            RequestParams requestParams = new RequestParams();
            requestParams.add("mobile",mobile);
            ApiClient.request("/api/sendValidCodeSms.do",requestParams,new ResetPswCaptchaCallback(this,this,CommonResult.class),this);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops the timer from ticking against a finished
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
