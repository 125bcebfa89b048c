/*
 * Lets a company account sign in with a card number and card password. onCreate wires the back and
 * confirm buttons to this activity's onClick. A confirm tap reads both fields into cardNo and
 * cardPassword and rejects empty values with a toast. Only after those checks does it call
 * login(), which posts the pair to the business login endpoint and leaves the reply to
 * BizLoginCallback.
 */
package com.evrovel.zhuyi;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.util.ClickUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.http.json.CommonMapResult;
import com.evrovel.zhuyi.view.MyEditTextView;
import com.loopj.android.http.RequestParams;

/**
 * 企业账户登录
 */
public class BizLoginActivity extends BaseActivity implements View.OnClickListener {

	private MyEditTextView passwordView;//密码
	private MyEditTextView cardNoView;//卡号
	/**
	 * Hold the values read at the last confirm tap; login() sends whatever these fields hold when
	 * it runs.
	 */
	String cardNo;
	String cardPassword;

	private void login() {
		// When isNetworkAvailable returns false, no request is built and the method returns
		// without doing anything further here.
		if (NetworkUtils.isNetworkAvailable(this)) {
			RequestParams params = new RequestParams();
			params.add("coCardNo", cardNo);
			params.add("coCardPassword", cardPassword);
			// The callback gets this activity twice, plus CommonMapResult as the type the response
			// is parsed into.
			ApiClient.request("/api/user/bizUserLoginDeal.do", params,
					new BizLoginCallback(this, this, CommonMapResult.class), this);
		}
	}

	@Override
	public void onClick(View view) {
		// Taps for which isFastDoubleClick returns true are dropped before any branch runs, so a
		// quick second tap cannot finish the screen or send a second login.
		if (ClickUtils.isFastDoubleClick())
			return;
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_confirm:
			// 登陆
			cardNo = cardNoView.getText();
			cardPassword = passwordView.getText();
			// The card number is trimmed only for this check and is still sent as typed, so " 123
			// " goes out with its spaces; the password is checked untrimmed.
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
			
			login();
			
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_biz_login);

		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("企业账号登录");
		findViewById(R.id.btn_back).setOnClickListener(this);
		cardNoView = (MyEditTextView) findViewById(R.id.tv_cardNo);
		cardNoView.setHint(getResources().getString(R.string.input_cardNo));
		// The phone input type limits the card number keyboard to digits and phone symbols.
		cardNoView.setInputType(InputType.TYPE_CLASS_PHONE);
		passwordView = (MyEditTextView) findViewById(R.id.tv_password);
		passwordView.setHint(getResources().getString(R.string.input_psw));
		passwordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
	}

}
