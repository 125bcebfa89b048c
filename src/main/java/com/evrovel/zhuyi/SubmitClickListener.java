/*
 * Handles the save button on the patient edit screen. It copies the typed name, ID number and
 * mobile into activity fields and checks them in that order; the first failure shows its hint and
 * stops. If all pass it copies the card fields and calls updatePatient for request type 2, or
 * addPatient otherwise.
 */
package com.evrovel.zhuyi;

import android.text.TextUtils;
import android.view.View;

import com.evrovel.zhuyi.util.ClickUtils;
import com.evrovel.zhuyi.util.IdCardUtils;
import com.evrovel.zhuyi.util.ToastUtils;

/**
 * 保存就诊人：依次检查姓名、身份证号、手机号，填好要提交的字段后新增（request_type 2 时修改）
 */
public class SubmitClickListener implements View.OnClickListener {
    private final PatientEditActivity activity;
    /**
     * Fixed when the listener is created. 2 selects update and any other value selects add.
     */
    private final int requestType;

    public SubmitClickListener(PatientEditActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onClick(View v) {
        // A fast double tap is dropped, so the save request is not sent twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // Checked trimmed, as AuthActivity and RegisterActivity do; the typed text is what is sent.
        activity.realName = activity.realNameInput.getText().toString();
        activity.idCardNo = activity.idCardInput.getText().toString();
        activity.mobile = activity.mobileInput.getText().toString();
        // Trimming here only for the checks means a name of spaces alone fails, while the
        // untrimmed text is what is submitted.
        if (TextUtils.isEmpty(activity.realName.trim())) {
            ToastUtils.show(activity, "姓名不能为空");
            return;
        }
        if (!IdCardUtils.isValid(activity.idCardNo.trim())) {
            ToastUtils.show(activity, activity.getResources().getString(R.string.idCardNo_hint));
            return;
        }
        if (!IdCardUtils.isValidMobile(activity.mobile.trim())) {
            ToastUtils.show(activity, activity.getResources().getString(R.string.mobile_hint));
            return;
        }
        // The card type and number are read only after validation passes. They are not checked, so
        // an empty card number is sent as typed.
        activity.medCardType = activity.cardTypeSelect.getCurrentItem().getId();
        activity.medCardNo = activity.cardNoInput.getText().toString();
        if (requestType == 2) {
            activity.updatePatient();
        } else {
            activity.addPatient();
        }
    }
}
