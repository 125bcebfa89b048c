/*
 * Shows one appointment, found by the appoint_id extra, and lets the user cancel it. onCreate
 * reads the id, wires the back and cancel listeners, and calls loadDetail, which asks the server
 * for the detail and hands the reply to DetailLoadHandler. showDetail and cancelAppointment are
 * package-visible, so the handler and listener classes that receive this activity can call them.
 * cancelAppointment posts the same id to the cancel endpoint with a CommonResult handler.
 */
package com.evrovel.zhuyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.CardTypeUtil;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.http.json.AppointDetailResult;
import com.evrovel.zhuyi.http.json.CommonResult;
import com.evrovel.zhuyi.http.pojo.AppointDetailPojo;
import com.loopj.android.http.RequestParams;

/**
 * 预约详情
 */
public class AppointDetailActivity extends BaseActivity {
	/**
	 * May be null when the intent lacks appoint_id; both network methods check for that before
	 * sending.
	 */
	private String appointId;
	
	/**
	 * Visibility is set only in showDetail. Until a detail arrives, the button looks however the
	 * layout declares it.
	 */
	private Button cancelButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appoint_detail);
		
		appointId = getIntent().getStringExtra("appoint_id");
		
		TextView titleView = (TextView)findViewById(R.id.tv_title);
		titleView.setText("预约详情");
		
		findViewById(R.id.btn_back).setOnClickListener(new DetailBackListener(this));
		cancelButton = (Button)findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new CancelAppointListener(this));
		
		loadDetail();
	}

	private void loadDetail() {
		// A null or empty id shows a toast and sends nothing. Without a network nothing is sent
		// either.
		if (TextUtils.isEmpty(appointId)) {
			ToastUtils.show(this, R.string.no_appoint_id);
		}else if (NetworkUtils.isNetworkAvailable(this)) {
			RequestParams params = new RequestParams();
			params.put("id", appointId);
			
			ApiClient.request("/api/my/appoint/appointmentDetail.do", 
					params, new DetailLoadHandler(this, this, AppointDetailResult.class), this);
		}
	}
	
	/**
	 * 显示预约详情
	 */
	final void showDetail(AppointDetailPojo detail) {
		// Status text and colour both come from CardTypeUtil using the same state value. In the
		// lines below, a null date or card type name shows as "null". The card
		// label reads "<name>号 : ".
		TextView apptStateView = (TextView)findViewById(R.id.tv_appoint_status);
		// The colour value from CardTypeUtil is used as a colour resource id and resolved through
		// getResources().getColor.
		apptStateView.setText(CardTypeUtil.getApptStateName(detail.getApptState()));
		apptStateView.setTextColor(getResources().getColor(CardTypeUtil.getApptStateColor(detail.getApptState())));
		
		((TextView)findViewById(R.id.tv_doctor_name)).setText(detail.getDrName());
		((TextView)findViewById(R.id.tv_doctor_level)).setText("医生");
		((TextView)findViewById(R.id.tv_hospital_name)).setText(detail.getHosName());
		
		((TextView)findViewById(R.id.tv_dept_name)).setText(detail.getDeptName());
		
		((TextView)findViewById(R.id.tv_diag_type)).setText(CardTypeUtil.getDiagTypeName(detail.getDiagType()));
		
		((TextView)findViewById(R.id.tv_guahao_fee)).setText("￥"+detail.getPrice());
		
		((TextView)findViewById(R.id.tv_diag_time)).setText(detail.getSchDate()
				+ "  " + CardTypeUtil.getWeekdayName(detail.getWeekday()) + "  "
				+ CardTypeUtil.getSchTypeName(detail.getSchType()));
		((TextView)findViewById(R.id.tv_quhao_time)).setText(detail.getGetResTime());
		((TextView)findViewById(R.id.tv_quhao_address)).setText(detail.getGetResAddress());
		((TextView)findViewById(R.id.tv_hospital_address)).setText(detail.getHospitalAddr());
		
		((TextView)findViewById(R.id.tv_visit_person)).setText(detail.getVisitName());
		((TextView)findViewById(R.id.tv_idcardNo)).setText(detail.getVisitIdCardNo());
		((TextView)findViewById(R.id.tv_mobile)).setText(detail.getVisitTel());
		
		((TextView)findViewById(R.id.tv_visit_type)).setText(CardTypeUtil.getVisitTypeName(detail.getIsFirst()));
		((TextView)findViewById(R.id.tv_card_type)).setText(CardTypeUtil.getCardTypeName(detail.getMedCardType()) + "号 : ");
		((TextView)findViewById(R.id.tv_cardNo)).setText(detail.getMedCardNo());
		
		// Cancel is offered only when allowCancel is exactly "Y"; "N", null or any other value
		// hides the button.
		if ("Y".equals(detail.getAllowCancel())) {
			cancelButton.setVisibility(View.VISIBLE);
		}else {
			cancelButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Uses the same guards as loadDetail: an empty id shows a toast, and with no network no
	 * request is made.
	 */
	final void cancelAppointment() {
		if (TextUtils.isEmpty(appointId)) {
			ToastUtils.show(this, R.string.no_appoint_id);
		}else if (NetworkUtils.isNetworkAvailable(this)) {
			RequestParams params = new RequestParams();
			params.put("id", appointId);
			
			ApiClient.request("/api/my/appoint/cancelAppointment.do", 
					params, new CancelAppointHandler(this, this, CommonResult.class), this);
		}
	}
}
