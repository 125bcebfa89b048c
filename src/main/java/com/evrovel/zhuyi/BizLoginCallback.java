/*
 * Handles the business-account login answer by branching on the result code: code 3 sends the user
 * to bind a mobile number, CODE_SUCCESS saves the login and opens the home screen.
 */
package com.evrovel.zhuyi;

import android.content.Context;
import android.content.Intent;

import com.evrovel.zhuyi.http.json.CommonMapResult;
import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.util.AppActivityStack;
import com.evrovel.zhuyi.util.AppUtils;

import org.apache.http.Header;

import java.util.Map;

/**
 * 企业账号登录：成功时保存登录并打开首页；卡号未绑定（code 3）时打开绑定手机号页面
 */
public class BizLoginCallback extends AsyncHttpResponseHandlerWrap {
	/** The code bizUserLoginDeal answers for a card not bound to a mobile yet. */
	static final int CODE_NOT_BOUND = 3;

	private final BizLoginActivity activity;

	public BizLoginCallback(BizLoginActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		// Checked before isSuccess, since code 3 is not CODE_SUCCESS and would otherwise be
		// dropped; the card number and password are passed on to the bind screen.
		if (result.getCode() == CODE_NOT_BOUND) {
			Intent intent = new Intent(activity, BizRegisterActivity.class);
			intent.putExtra("card_num", activity.cardNo);
			intent.putExtra("card_psw", activity.cardPassword);
			activity.startActivity(intent);
			return;
		}
		if (!isSuccess()) return;

		Map<String, String> attach = ((CommonMapResult) result).getAttach();
		// The token and mobile come from the attach map of the success answer.
		AppUtils.saveLogin(context, attach.get("token"), attach.get("mobile"));
		// 关闭登录相关页面
		AppActivityStack.getInstance().finishAll();
		activity.startActivity(new Intent(activity, MainActivity.class));
	}
}
