/*
 * Collects a real name and an ID card number and sends them for real-name verification. The
 * checkbox listener gets this activity and can reach the package-visible saveAsClient flag. On
 * submit, onClick reads both fields, rejects a blank name or an ID that IdCardUtils.isValid
 * refuses, and then submitAuth posts the name, the ID and the flag, with the reply handled by
 * AuthSubmitHandler.
 */
package com.evrovel.zhuyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.ClickUtils;
import com.evrovel.zhuyi.util.IdCardUtils;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.http.json.CommonResult;
import com.loopj.android.http.RequestParams;

/**
 * 实名认证
 */
public class AuthActivity extends BaseActivity implements View.OnClickListener {
	private EditText nameEdit;
	private EditText idCardEdit;
	
	private String realName;
	String idCard;
	/**
	 * Sent as the saveAsClient parameter; it starts as "N" until the checkbox listener changes it.
	 */
	String saveAsClient = "N";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth);
		
		TextView titleView = (TextView)findViewById(R.id.tv_title);
		titleView.setText("实名认证");
		
		findViewById(R.id.btn_back).setOnClickListener(this);
		
		nameEdit = (EditText)findViewById(R.id.tv_realName);
		idCardEdit = (EditText)findViewById(R.id.tv_idcardNo);
		
		CheckBox checkBox = (CheckBox)findViewById(R.id.common_checkbox);
		checkBox.setOnCheckedChangeListener(new AuthCheckedListener(this));
		
		Button submitBtn = (Button)findViewById(R.id.btn_submit);
		submitBtn.setOnClickListener(this);
	}
	
	private void submitAuth() {
		if (!NetworkUtils.isNetworkAvailable(this)) return;
		
		RequestParams params = new RequestParams();
		// Both values are sent as typed. Trimming is used only in the checks, so surrounding
		// spaces reach the server.
		params.put("realName", realName);
		params.put("idCard", idCard);
		params.put("saveAsClient", saveAsClient);
		
		ApiClient.request("/api/user/realNameAuthen.do", 
				params, new AuthSubmitHandler(this, this, CommonResult.class), this);
	}

	@Override
	public void onClick(View v) {
		// Fast repeat taps are ignored, so one tap sends at most one verification request.
		if (ClickUtils.isFastDoubleClick()) return;
		
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_submit:
			realName = nameEdit.getText().toString();
			idCard = idCardEdit.getText().toString();
			
			if (TextUtils.isEmpty(realName.trim())) {
				ToastUtils.show(this, "姓名不能为空");
				return;
			}
			// The ID check runs only after the name check passes, so a blank name is reported
			// first.
			if (!IdCardUtils.isValid(idCard.trim())) {
				ToastUtils.show(this, getResources().getString(R.string.idCardNo_hint));
				return;
			}
			
			submitAuth();
			
			break;

		default:
			break;
		}
	}
}
