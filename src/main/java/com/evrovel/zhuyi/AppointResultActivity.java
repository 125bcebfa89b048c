/*
 * Shows a short summary of a just-made appointment, found by the appoint_id extra. onCreate wires
 * the back button and the detail area to listeners that get this activity, then calls loadDetail.
 * loadDetail sends the id to the same detail endpoint used by AppointDetailActivity and gives the
 * reply to ResultLoadHandler. showDetail is package-visible so that handler can fill in the
 * status, doctor, hospital, department and schedule.
 */
package com.evrovel.zhuyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.CardTypeUtil;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.http.json.AppointDetailResult;
import com.evrovel.zhuyi.http.pojo.AppointDetailPojo;
import com.loopj.android.http.RequestParams;

/**
 * 预约结果
 */
public class AppointResultActivity extends BaseActivity {
	/**
	 * Package-visible, so the listeners and handler that get this activity can read it, for
	 * example to open the full detail.
	 */
	String appointId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appoint_result);
		
		// Null when the extra is missing; loadDetail then shows a toast and sends no request.
		appointId = getIntent().getStringExtra("appoint_id");
		
		TextView titleView = (TextView)findViewById(R.id.tv_title);
		titleView.setText("预约提醒");
		
		findViewById(R.id.btn_back).setOnClickListener(new ResultBackListener(this));
		
		LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayout_detail);
		// The whole detail block is clickable, not just a button.
		layout.setOnClickListener(new ResultDetailClickListener(this));
		
		loadDetail();
	}
	
	private void loadDetail() {
		// A null or empty id shows a toast. With no network, nothing is sent and the views keep
		// their layout text.
		if (TextUtils.isEmpty(appointId)) {
			ToastUtils.show(this, R.string.no_appoint_id);
		}else if (NetworkUtils.isNetworkAvailable(this)) {
			RequestParams params = new RequestParams();
			params.put("id", appointId);
			
			ApiClient.request("/api/my/appoint/appointmentDetail.do", 
					params, new ResultLoadHandler(this, this, AppointDetailResult.class), this);
		}
	}
	
	/**
	 * 显示预约结果
	 */
	final void showDetail(AppointDetailPojo detail) {
		// Only the state name is set here; the text colour stays as the layout gives it.
		TextView apptStateView = (TextView)findViewById(R.id.tv_appoint_status);
		apptStateView.setText(CardTypeUtil.getApptStateName(detail.getApptState()));
		
		((TextView)findViewById(R.id.tv_doctor_name)).setText(detail.getDrName());
		((TextView)findViewById(R.id.tv_hospital_name)).setText(detail.getHosName());
		
		((TextView)findViewById(R.id.tv_dept_name)).setText(detail.getDeptName());
		
		((TextView)findViewById(R.id.tv_diag_time)).setText(detail.getSchDate()
				+ "  " + CardTypeUtil.getWeekdayName(detail.getWeekday()) + "  "
				+ CardTypeUtil.getSchTypeName(detail.getSchType()));
	}
}
