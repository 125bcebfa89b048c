/*
 * Form for adding a patient record or editing one, chosen by the "request_type" extra: 2 means
 * edit, and any other value (default 1) means add. In edit mode onCreate fetches the record for
 * "patient_id", and fillForm writes it into the inputs and the default checkbox. The card type
 * selector is filled from CardTypeMap before any record is loaded, so selecting the loaded type
 * has options to match. addPatient and updatePatient send the string fields realName through
 * isDefault as they stand. Those fields are not read from the inputs in this class, so they must
 * be set before either call.
 */
package com.evrovel.zhuyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.CardTypeMap;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.http.json.CommonResult;
import com.evrovel.zhuyi.http.json.PatientDetailResult;
import com.evrovel.zhuyi.http.pojo.ConditionInfo;
import com.evrovel.zhuyi.http.pojo.PatientPojo;
import com.evrovel.zhuyi.view.SelectTextView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 就诊人信息编辑
 */
public class PatientEditActivity extends BaseActivity {

    /**
     * Package-private rather than private, so other classes in this package can read the inputs.
     */
    EditText realNameInput;
    EditText idCardInput;
    EditText mobileInput;
    SelectTextView cardTypeSelect;
    EditText cardNoInput;

    private CheckBox defaultCheckBox;
    private String patientId;
    /**
     * Values sent by addPatient and updatePatient, taken as they are at the moment of the call.
     */
    String realName;
    String idCardNo;
    String mobile;
    String medCardType;
    String medCardNo;
    /**
     * Default-patient flag, "Y" or "N", the same coding fillForm checks; it starts as "N".
     */
    String isDefault = "N";

    /**
     * Fetches the record for patientId and is only called in edit mode. An empty id gives a toast,
     * and with no network nothing is sent.
     */
    private void loadPatient() {
        if (TextUtils.isEmpty(patientId)) {
            ToastUtils.show(this, R.string.no_patient_id);
        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                RequestParams params = new RequestParams();
                params.put("id", patientId);
                ApiClient.request("/api/my/client/clientDetail.do", params,
                    new LoadPatientCallback(PatientEditActivity.this, this, PatientDetailResult.class), PatientEditActivity.this);
            }
        }
    }

    /**
     * The card type is selected by its code, which matches the option ids built from CardTypeMap
     * keys in onCreate. Any isDefault value other than exactly "Y", null included, leaves the box
     * unchecked.
     */
    final void fillForm(PatientPojo patientPojo) {
        realNameInput.setText(patientPojo.getRealName());
        idCardInput.setText(patientPojo.getIdCardNo());
        mobileInput.setText(patientPojo.getMobile());
        cardNoInput.setText(patientPojo.getMedCardNo());
        cardTypeSelect.selectItem(patientPojo.getMedCardType());
        if("Y".equals(patientPojo.getIsDefault())){
        	defaultCheckBox.setChecked(true);
        }else{
        	defaultCheckBox.setChecked(false);
        }
        
    }

    /**
     * Creates a new record. Unlike updatePatient it sends no id and needs no patientId. With no
     * network nothing is sent.
     */
    final void addPatient() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestParams params = new RequestParams();
            params.put("mobile", mobile);
            params.put("realName", realName);
            params.put("idCardNo", idCardNo);
            params.put("medCardNo", medCardNo);
            params.put("medCardType", medCardType);
            params.put("isDefault", isDefault);
            ApiClient.request("/api/my/client/addClient.do", params,
                new AddPatientCallback(PatientEditActivity.this, this, CommonResult.class), PatientEditActivity.this);
        }
    }

    /**
     * Sends the same fields as addPatient plus the id, and refuses with a toast when patientId is
     * empty.
     */
    final void updatePatient() {
        if (TextUtils.isEmpty(patientId)) {
            ToastUtils.show(this, R.string.no_patient_id);
        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                RequestParams params = new RequestParams();
                params.put("id", patientId);
                params.put("mobile", mobile);
                params.put("realName", realName);
                params.put("idCardNo", idCardNo);
                params.put("medCardNo", medCardNo);
                params.put("medCardType", medCardType);
                params.put("isDefault", isDefault);
                ApiClient.request("/api/my/client/editClient.do", params,
                    new UpdatePatientCallback(PatientEditActivity.this, this, CommonResult.class), PatientEditActivity.this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_edit);
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        patientId = getIntent().getStringExtra("patient_id");
        // Falls back to 1 when the extra is missing, which takes the add branch below.
        int requestType = getIntent().getIntExtra("request_type", 1);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        realNameInput = (EditText) findViewById(R.id.tv_realName);
        idCardInput = (EditText) findViewById(R.id.tv_idcardNo);
        mobileInput = (EditText) findViewById(R.id.tv_mobile);
        cardTypeSelect = (SelectTextView) findViewById(R.id.tv_card_type);
        cardNoInput = (EditText) findViewById(R.id.tv_cardNo);
        defaultCheckBox = (CheckBox) findViewById(R.id.common_checkbox);
        defaultCheckBox.setOnCheckedChangeListener(new DefaultCheckListener(this));
        Button confirmButton = (Button) findViewById(R.id.btn_confirm);
        // The submit listener is given requestType, so the one button can lead to either an add or
        // an update.
        confirmButton.setOnClickListener(new SubmitClickListener(this, requestType));
        // Options follow the iteration order of CardTypeMap.cardTypeMap, and each key becomes the
        // option id.
        List<ConditionInfo> cardTypeList = new ArrayList<>();
        for (Map.Entry<String, String> entry : CardTypeMap.cardTypeMap.entrySet()) {
            ConditionInfo conditionInfo = new ConditionInfo();
            conditionInfo.setId(entry.getKey());
            conditionInfo.setName(entry.getValue());
            cardTypeList.add(conditionInfo);
        }
        cardTypeSelect.setAll(cardTypeList);
        // Preselects the first option so the add form starts with a card type chosen; in edit mode
        // fillForm later replaces this choice.
        cardTypeSelect.selectItem(0);
        // Only 2 loads an existing record; PatientDetailActivity sends 2 when it opens this screen
        // for editing.
        if (requestType == 2) {
            titleView.setText("修改就诊人");
            loadPatient();
        } else {
            titleView.setText("新增就诊人");
        }
    }


}
