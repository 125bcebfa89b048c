/*
 * Shows one patient record, fetched by the id in the "patient_id" extra, and lets the user edit or
 * delete it. onCreate binds the views and calls loadDetail, which posts that id to the detail
 * endpoint. showPatient writes a loaded PatientPojo into the five text views. Editing opens
 * PatientEditActivity, and when it returns RESULT_OK the flag changed is set and the detail is
 * fetched again. Leaving by the back key or the back button passes RESULT_OK to the caller only
 * when changed is true, so the caller can skip reloading when nothing was edited.
 */
package com.evrovel.zhuyi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.CardTypeUtil;
import com.evrovel.zhuyi.util.ClickUtils;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.http.json.CommonResult;
import com.evrovel.zhuyi.http.json.PatientDetailResult;
import com.evrovel.zhuyi.http.pojo.PatientPojo;
import com.evrovel.zhuyi.view.ConfirmDialog;
import com.loopj.android.http.RequestParams;

/**
 * 就诊人详情
 */
public class PatientDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once an edit returns RESULT_OK and never cleared, so every later exit from this screen
     * reports RESULT_OK.
     */
    private boolean changed = false;
    private String patientId;
    private TextView realNameView, idCardView, mobileView, cardTypeView, cardNoView;

    /**
     * Requests the record for patientId. With an empty id it only shows a toast, and with no
     * network it sends nothing and shows no message here. The response goes to a
     * PatientDetailCallback built with this activity.
     */
    private void loadDetail() {
        if (TextUtils.isEmpty(patientId)) {
            ToastUtils.show(this, R.string.no_patient_id);
        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                RequestParams params = new RequestParams();
                params.put("id", patientId);
                ApiClient.request("/api/my/client/clientDetail.do", params,
                    new PatientDetailCallback(this, this, PatientDetailResult.class), this);
            }
        }
    }

    /**
     * Not called within this class; its package access lets other code in this package pass it a
     * loaded record. CardTypeUtil turns the stored card type code into a display name. It needs
     * the views bound by onCreate.
     */
    final void showPatient(PatientPojo patientPojo) {
        realNameView.setText(patientPojo.getRealName());
        idCardView.setText(patientPojo.getIdCardNo());
        mobileView.setText(patientPojo.getMobile());
        cardTypeView.setText(CardTypeUtil.getCardTypeName(patientPojo.getMedCardType()));
        cardNoView.setText(patientPojo.getMedCardNo());
    }

    /**
     * Sends the delete request for patientId with the same guards as loadDetail: an empty id gives
     * a toast, and with no network nothing is sent.
     */
    final void deletePatient() {
        if (TextUtils.isEmpty(patientId)) {
            ToastUtils.show(this, R.string.no_patient_id);
        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                RequestParams params = new RequestParams();
                params.put("id", patientId);
                ApiClient.request("/api/my/client/deleteClient.do", params,
                    new DeletePatientCallback(this, this, CommonResult.class), this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK, such as a cancelled edit, leaves both the shown
        // data and the flag unchanged.
        if (Activity.RESULT_OK == resultCode) {
            changed = true;
            loadDetail();
        }
    }

    @Override
    public void onBackPressed() {
        if (changed) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickUtils counts as a fast double click are dropped, so one quick double tap
        // cannot open two edit screens or two dialogs.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                if (changed) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
                break;
            case R.id.btn_confirm:
                if (TextUtils.isEmpty(patientId)) {
                    ToastUtils.show(this, R.string.no_patient_id);
                } else {
                    // request_type 2 puts PatientEditActivity in edit mode. The request code 2 is
                    // not checked on return; any RESULT_OK triggers a reload.
                    Intent intent = new Intent(PatientDetailActivity.this, PatientEditActivity.class);
                    intent.putExtra("patient_id", patientId);
                    intent.putExtra("request_type", 2);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.btn_cancel:
                // Deletion waits for the user to confirm in this dialog; ConfirmDeleteListener is
                // given this activity.
                new ConfirmDialog(this, "操作提醒", "确定删除该就诊人?", null, null,
                    new ConfirmDeleteListener(this), null, true).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_detail);
        // May be null when the extra is absent; every request path checks it with
        // TextUtils.isEmpty before use.
        patientId = getIntent().getStringExtra("patient_id");
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("就诊人");
        findViewById(R.id.btn_back).setOnClickListener(this);
        realNameView = (TextView) findViewById(R.id.tv_realName);
        idCardView = (TextView) findViewById(R.id.tv_idcardNo);
        mobileView = (TextView) findViewById(R.id.tv_mobile);
        cardTypeView = (TextView) findViewById(R.id.tv_card_type);
        cardNoView = (TextView) findViewById(R.id.tv_cardNo);
        Button confirmView = (Button) findViewById(R.id.btn_confirm);
        Button cancelView = (Button) findViewById(R.id.btn_cancel);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // Runs last, after all the views are bound.
        loadDetail();
    }

}
