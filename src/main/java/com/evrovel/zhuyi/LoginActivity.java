/*
 * Logs a user in with a mobile number and password. onClick handles the back, enterprise-user,
 * confirm, register and forgot-password taps. A confirm tap copies both fields, checks them and
 * then calls login, whose response LoginCallback handles. The mobile field is prefilled with the
 * last login name from AppUtils.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrovel.zhuyi.http.json.CommonMapResult;
import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.AppUtils;
import com.evrovel.zhuyi.util.ClickUtils;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.view.MyEditTextView;
import com.loopj.android.http.RequestParams;

/**
 * 登录页
 * 
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private MyEditTextView mobileEdit;
	private MyEditTextView passwordEdit;

	/**
	 * Copied from the fields on every confirm tap; login reads these values rather than the views.
	 */
	private String mobile;
	private String password;

	@Override
	public void onClick(View v) {
		if(ClickUtils.isFastDoubleClick()) return;
		switch (v.getId()) {
		case R.id.btn_back:finish();break;
		case R.id.btn_right:
			Intent intent = new Intent(this, BizLoginActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_confirm:
			mobile = mobileEdit.getText();
			password = passwordEdit.getText();
			// The mobile number is trimmed only for this emptiness check, so a value made only of
			// spaces is rejected, but a value with surrounding spaces is sent as typed. The
			// password is not trimmed, so a password of spaces passes.
			if(TextUtils.isEmpty(mobile.trim())) {
				ToastUtils.show(this, getResources().getString(R.string.input_mobile));
				break;
			}
			if(TextUtils.isEmpty(password)) {
				ToastUtils.show(this, getResources().getString(R.string.input_psw));
				break;
			}
			login();
			break;
		case R.id.tv_register:
			this.startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.tv_forget_psw:
			this.startActivity(new Intent(this, ResetPswActivity.class));
			break;
		}
	}

	/**
	 * Returns silently when no network is available.
	 */
	private void login() {
		if(NetworkUtils.isNetworkAvailable(this)) {
			RequestParams params = new RequestParams();
			params.add("mobile", mobile);
			params.add("password", password);
			
			ApiClient.request("/api/user/login.do", params, new LoginCallback(this, this, CommonMapResult.class), this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		((TextView) findViewById(R.id.tv_title)).setText(R.string.login);
		findViewById(R.id.btn_back).setOnClickListener(this);
		Button right = (Button) findViewById(R.id.btn_right);
		right.setVisibility(View.VISIBLE);
		right.setText("企业用户");
		right.setOnClickListener(this);

		mobileEdit = (MyEditTextView) findViewById(R.id.tv_mobile);
		passwordEdit = (MyEditTextView) findViewById(R.id.tv_password);
		mobileEdit.setHint(getResources().getString(R.string.input_mobile));
		passwordEdit.setHint(getResources().getString(R.string.input_psw));
		mobileEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		// The password variation masks the typed characters.
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		Button confirm = (Button) findViewById(R.id.btn_confirm);
		TextView register = (TextView) findViewById(R.id.tv_register);
		TextView forgetPwd = (TextView) findViewById(R.id.tv_forget_psw);
		
		confirm.setOnClickListener(this);
		register.setOnClickListener(this);
		forgetPwd.setOnClickListener(this);
		//设置上次登录用户名
		mobileEdit.getEditText().setText(AppUtils.getLastLoginName(this));
	}
}
