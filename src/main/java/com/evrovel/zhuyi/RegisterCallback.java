/*
 * Handles the response to a register request from either the plain register screen or the business
 * bind-mobile screen. On success it stores the login, finishes every tracked screen and opens the
 * home screen. On the bind screen only, code 2 asks the user to confirm and then resubmits.
 */
package com.evrovel.zhuyi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evrovel.zhuyi.http.json.CommonMapResult;
import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.util.AppActivityStack;
import com.evrovel.zhuyi.util.AppUtils;
import com.evrovel.zhuyi.view.ConfirmDialog;

import org.apache.http.Header;

import java.util.Map;

/**
 * 注册（或企业用户绑定手机号）成功：保存登录，关闭登录相关页面，打开首页。
 * 绑定时手机号已有账号（code 2）：确认后以 continueUse=1 重新提交。
 */
public class RegisterCallback extends AsyncHttpResponseHandlerWrap {
	/** The code bizUserRegisterDeal answers when the mobile already has an account. */
	static final int CODE_MOBILE_REGISTERED = 2;

	/**
	 * activity is the screen used to start the home screen; it is set by both constructors.
	 */
	private final Activity activity;
	/**
	 * bizActivity is non-null only when the business constructor was used. That is what enables
	 * the code 2 confirmation path.
	 */
	private final BizRegisterActivity bizActivity;

	public RegisterCallback(BizRegisterActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
		this.bizActivity = activity;
	}

	public RegisterCallback(RegisterActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
		this.bizActivity = null;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		// This check comes before isSuccess, so code 2 on the bind screen is handled even though
		// it is not a plain success. Cancelling the dialog runs no action, so nothing is
		// resubmitted.
		if (bizActivity != null && result.getCode() == CODE_MOBILE_REGISTERED) {
			new ConfirmDialog(bizActivity, "操作提醒", result.getInfo(), "继续使用", "取消",
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// register(1) resubmits the same form with the value the message above
							// calls continueUse set to 1.
							bizActivity.register(1);
						}
					}, null, true).show();
			return;
		}
		if (!isSuccess()) return;

		Map<String, String> attach = ((CommonMapResult) result).getAttach();
		AppUtils.saveLogin(context, attach.get("token"), attach.get("mobile"));
		// Every tracked screen, including the register screen, is finished before the home screen
		// starts, so back from home does not lead into the register flow.
		AppActivityStack.getInstance().finishAll();
		activity.startActivity(new Intent(activity, MainActivity.class));
	}
}
