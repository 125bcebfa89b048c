/*
 * Pre-fills the appointment form from the patient list by taking the first patient marked "Y" as
 * default. It sets the same fields as choosing a patient does: visit id, name, card type and card
 * number.
 */
package com.evrovel.zhuyi;

import android.content.Context;

import com.evrovel.zhuyi.http.json.PatientItemResult;
import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.http.pojo.PatientPojo;

import org.apache.http.Header;

/**
 * 挂号页的就诊人第一页：预先选中默认就诊人，和选择就诊人返回时一样填写
 */
public class PatientListHandler extends AsyncHttpResponseHandlerWrap {
	private final AppointActivity activity;
	
	public PatientListHandler(AppointActivity activity, Context context, Class<? extends Result> cls) {
		super(context, cls);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, Result result) {
		if (!isSuccess()) return;
		
		for (PatientPojo patient : ((PatientItemResult)result).getAttach()) {
			// Writing "Y".equals(...) rather than the reverse keeps a null flag from throwing.
			if ("Y".equals(patient.getIsDefault())) {
				activity.visitId = patient.getId();
				activity.visitPersonView.setText(patient.getRealName());
				activity.cardTypeView.selectItem(patient.getMedCardType());
				activity.cardNoEdit.setText(patient.getMedCardNo());
				// Only the first default patient is used. If none is marked, the form fields stay
				// as they were.
				break;
			}
		}
	}
}
