/*
 * Changes the account password. The user enters the old password and the new one twice, and
 * onClick checks them before changePassword posts the old and new values. The confirmation is only
 * compared locally and is never sent. A failed check shows one toast and stops. The request goes
 * out only when NetworkUtils reports a connection, and its reply is parsed as CommonMapResult for
 * ChangePasswordCallback.
 */
package com.evrovel.zhuyi;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.ClickUtils;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.http.json.CommonMapResult;
import com.evrovel.zhuyi.view.MyEditTextView;
import com.loopj.android.http.RequestParams;

/**
 * 修改密码
 */
public class UpdatePswActivity extends BaseActivity implements View.OnClickListener{


    private MyEditTextView oldPasswordInput;
    private MyEditTextView newPasswordInput;
    private MyEditTextView confirmPasswordInput;
    /**
     * Refreshed from the inputs on every confirm tap and then read by changePassword.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitle and the lookups below.
        setContentView(R.layout.activity_update_password);
        initTitle();
        oldPasswordInput = (MyEditTextView)findViewById(R.id.et_old_psw);
        newPasswordInput= (MyEditTextView)findViewById(R.id.et_new_psw);
        confirmPasswordInput = (MyEditTextView)findViewById(R.id.et_confirm_psw);
        // All three fields mask their text as passwords.
        oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        oldPasswordInput.setHint(getResources().getString(R.string.old_psw_hint));
        newPasswordInput.setHint(getResources().getString(R.string.new_psw_hint));
        confirmPasswordInput.setHint(getResources().getString(R.string.confirm_psw_hint));

        Button confirmButton = (Button)findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
    }

    private void initTitle(){
        TextView titleTextView = (TextView)findViewById(R.id.tv_title);
        titleTextView.setText("修改密码");
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Fast repeat clicks are dropped before any branch runs.
        if (ClickUtils.isFastDoubleClick()) return;
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            // Checks run in order: old password not empty, new password not empty, then new equals
            // confirmation. No strength rule such as IdCardUtils.isValidPassword is applied here,
            // and the empty checks do not trim, so a value of spaces passes them.
            case R.id.btn_confirm:
                //修改密码
                oldPassword = oldPasswordInput.getText();
                newPassword = newPasswordInput.getText();
                confirmPassword = confirmPasswordInput.getText();
                if (TextUtils.isEmpty(oldPassword)){
                    ToastUtils.show(this,getResources().getString(R.string.old_psw_hint));
                    return;
                }
                if (TextUtils.isEmpty(newPassword)){
                    ToastUtils.show(this,getResources().getString(R.string.input_psw));
                    return;
                }
                // TextUtils.equals compares case-sensitively, so a new password "abc1" with
                // confirmation "ABC1" stops here.
                if (!TextUtils.equals(newPassword,confirmPassword)){
                    ToastUtils.show(this,"两次密码输入不一致");
                    return;
                }
                changePassword();
                break;
        }
    }


    //修改密码
    private void changePassword(){
        // Only oldPassword and newPassword are sent, and nothing is sent without a connection.
        if (NetworkUtils.isNetworkAvailable(this)){
            RequestParams requestParams = new RequestParams();
            requestParams.add("oldPassword",oldPassword);
            requestParams.add("newPassword",newPassword);
            ApiClient.request("/api/user/changePassword.do",requestParams,new ChangePasswordCallback(this,this,CommonMapResult.class),this);
        }
    }


}
