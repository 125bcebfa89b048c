/*
 * Books one appointment for a doctor schedule passed in through the intent extras. onCreate fills
 * the doctor, schedule and fee views from those extras, warns once about repeat visits when
 * is_first is "N", sets up the visit-type and card-type selectors, and then asks the server for
 * the user's patients. The visitor is picked in PatientListActivity, and the result comes back in
 * onActivityResult. That result fills visitId, the card type and the card number. On submit,
 * onClick checks that a visitor, a non-blank card number and a card type are present, then sends
 * all the booking fields to the appoint endpoint.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.CardTypeMap;
import com.evrovel.zhuyi.util.CardTypeUtil;
import com.evrovel.zhuyi.util.ClickUtils;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.http.json.CommonResult;
import com.evrovel.zhuyi.http.json.PatientItemResult;
import com.evrovel.zhuyi.http.pojo.ConditionInfo;
import com.evrovel.zhuyi.view.ConfirmDialog;
import com.evrovel.zhuyi.view.SelectTextView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 挂号
 */
public class AppointActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Fee strings for a first visit and a repeat visit; either may be null when the extra is
	 * absent, which the fee text handles.
	 */
	private String firstDiagFee;
	private String secondDiagFee;
	private TextView feeView;
	
	private String scheduleId;
	
	/**
	 * Filled from the int extra diag_type. It is sent as its decimal string, so 2 becomes "2".
	 */
	private int diagType;
	private SelectTextView visitTypeView;		//初诊、复诊
	/**
	 * The selectors, edit box and visitor view are package-visible so that helper classes in this
	 * package, which receive this activity, can reach them.
	 */
	SelectTextView cardTypeView;				//卡类型
	EditText cardNoEdit;						//卡号
	TextView visitPersonView;
	
	//传递的参数
	private String isFirst = "Y";				//是否初诊
	/**
	 * 实际提交是是否初诊
	 * 此参数可以在提醒非初诊时修改
	 */
	String isFirstSubmit = "Y";
	/**
	 * 就诊人ID
	 */
	String visitId;
	private String medCardNo;
	
	boolean hintShown = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appoint);
		
		TextView titleView = (TextView)findViewById(R.id.tv_title);
		titleView.setText(R.string.appint_guahao);
		
		findViewById(R.id.btn_back).setOnClickListener(this);
		
		feeView = (TextView)findViewById(R.id.tv_guahao_fee);
		visitTypeView = (SelectTextView)findViewById(R.id.tv_visit_type);
		cardTypeView = (SelectTextView)findViewById(R.id.tv_card_type);
		cardNoEdit = (EditText)findViewById(R.id.tv_cardNo);
		
		// With no extras at all, every field keeps its default: isFirst stays "Y" and scheduleId,
		// the fees and diagType stay null or 0.
		Bundle extras = getIntent().getExtras();
		if (extras!=null) {
			scheduleId = extras.getString("schId");
			
			firstDiagFee = extras.getString("first_diag_fee");
			secondDiagFee = extras.getString("second_diag_fee");
			diagType = extras.getInt("diag_type");
			
			// If the intent has no is_first value, isFirst becomes null. It then matches neither
			// "N" below nor "Y" in initSelectors, so the else branch there labels the visit type
			// as a repeat visit.
			isFirst = extras.getString("is_first");
			
			((TextView)findViewById(R.id.tv_doctor_name)).setText(extras.getString("doctor_name"));
			((TextView)findViewById(R.id.tv_doctor_level)).setText(extras.getString("doctor_level"));
			((TextView)findViewById(R.id.tv_hospital_name)).setText(extras.getString("hospital_name"));
			((TextView)findViewById(R.id.tv_dept_name)).setText(extras.getString("dept_name"));
			
			
			((TextView)findViewById(R.id.tv_diag_type)).setText(CardTypeUtil.getDiagTypeName(diagType));
			((TextView)findViewById(R.id.tv_diag_time)).setText(extras.getString("diag_time"));
			
			String visitTime = extras.getString("visit_time");
			((TextView)findViewById(R.id.tv_visit_time)).setText(visitTime);
			
			//适应 HTML 格式的注意
			((TextView)findViewById(R.id.tv_appoint_rule)).setText(Html.fromHtml(extras.getString("appoint_rule")));
			
			// Each null fee is replaced by a note. For example, first "10" and second null gives
			// "初诊 ￥10" on one line and "复诊 ￥以医院端为准" on the next.
			feeView.setText("初诊 ￥" + (firstDiagFee==null?"以医院端为准":firstDiagFee)
					+ "\n复诊 ￥" + (secondDiagFee==null?"以医院端为准":secondDiagFee));
		}
		
		visitPersonView = (TextView)findViewById(R.id.tv_visit_person);
		visitPersonView.setOnClickListener(this);
		
		findViewById(R.id.btn_submit).setOnClickListener(this);
		
		//提醒非初诊
		if ("N".equals(isFirst)) {
			// For a repeat-visit schedule the submitted flag starts as "N" here, before the
			// selectors are built.
			isFirstSubmit = "N";
			
			if (!hintShown) {
				ConfirmDialog dialog = new ConfirmDialog(this, "温馨提示",
						"1.自费复诊用户请正确填写预约医院的就诊卡号！\n"
					+ "2.实名制挂号，就诊卡号不符将无法挂号！\n"
					+ "3.如遗失、遗忘该医院卡号，请选择初诊进行预约！",
						"我知道了", null, null, null, false);
				dialog.show();
				
				hintShown = true;
			}
		}
		
		//选择项的初值
		initSelectors();
		
		loadPatients();
	}
	
	/**
	 * 选择初始化
	 */
	private void initSelectors() {
		// The same list is filled first with visit types and then, after clear(), with card types.
		// Each entry becomes a ConditionInfo holding the map key as id and the map value as name.
		List<ConditionInfo> cards = new ArrayList<ConditionInfo>();
		
		if ("Y".equals(isFirst)) {
			//初诊 复诊
			for (Map.Entry<String, String> entry : CardTypeMap.visitTypeMap.entrySet()) {
				ConditionInfo info = new ConditionInfo();
				info.setId(entry.getKey());
				info.setName(entry.getValue());
				cards.add(info);
			}
			visitTypeView.setAll(cards);
			//默认选择第一项
			visitTypeView.selectItem(0);
		}else {
			//默认复诊
			visitTypeView.setText("复诊");
		}
		
		// For a repeat visit nothing was added above, so this clear() only matters on the
		// first-visit path.
		cards.clear();
		for (Map.Entry<String, String> entry : CardTypeMap.cardTypeMap.entrySet()) {
			ConditionInfo ci = new ConditionInfo();
			ci.setId(entry.getKey());
			ci.setName(entry.getValue());
			cards.add(ci);
		}
		cardTypeView.setAll(cards);
		//默认选择第一项
		cardTypeView.selectItem(0);
		
		//默认初诊 复诊切换项目时的处理
		visitTypeView.setOnExtraItemClickListener(new AppointExtraItemListener(this));
	}
	
	/**
	 * 就诊人
	 */
	private void loadPatients() {
		// With no network the patient list is not requested at all, and the visitor can still be
		// chosen by tapping the visitor view.
		if (!NetworkUtils.isNetworkAvailable(this)) return;
		
		RequestParams params = new RequestParams();
		// Only the first page of up to 10 patients is requested.
		params.put("page", "1");
		params.put("pageSize", String.valueOf(10));
		
		// The reply is parsed as PatientItemResult by PatientListHandler, which gets this
		// activity.
		ApiClient.request("/api/my/client/clientList.do", 
				params, new PatientListHandler(this, this, PatientItemResult.class), this);
	}
	
	/**
	 * Only called from onClick after its checks, so visitId is non-empty, medCardNo is non-blank
	 * and cardTypeView has a current item at this point.
	 */
	private void submitAppointment() {
		if (!NetworkUtils.isNetworkAvailable(this)) return;
		
		RequestParams params = new RequestParams();
		params.put("schId", scheduleId);
		params.put("isFirst", isFirstSubmit);
		params.put("visitId", visitId);
		
		params.put("apptFrom", "2");
		params.put("diagType", String.valueOf(diagType));
		
		params.put("medCardType", cardTypeView.getCurrentItem().getId());
		// medCardNo is sent exactly as typed. The trim in onClick is only used for the empty
		// check, so " 123 " goes out with its spaces.
		params.put("medCardNo", medCardNo);
		
		ApiClient.request("/api/my/appoint/appoint.do", 
				params, new AppointSubmitHandler(this, this, CommonResult.class), this);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		// Request code 4 is the one used in onClick when opening PatientListActivity for a
		// visitor.
		case 4:
			// A cancelled picker or a null intent leaves the earlier visitor, card type and card
			// number unchanged.
			if (resultCode==RESULT_OK && data!=null) {
				visitId = data.getStringExtra("patient_id");
				
				// When the extra card_type is absent, the index is -1, and that value is passed
				// as-is to selectItem below.
				int cardIndex = data.getIntExtra("card_type", -1);
				String cardNum = data.getStringExtra("card_num");
				
				visitPersonView.setText(data.getStringExtra("patient_name"));
				cardTypeView.selectItem(cardIndex);
				cardNoEdit.setText(cardNum);
			}
			
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Rapid repeat taps are dropped for every button here, including submit, so one tap sends
		// at most one booking.
		if (ClickUtils.isFastDoubleClick()) return;
		
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_visit_person:
			//跳转至就诊人选择，且为选择模式
			Intent patientIntent = new Intent(this, PatientListActivity.class);
			// This value and the request code must both stay 4 to match the case handled in
			// onActivityResult.
			patientIntent.putExtra("request_type", 4);
			startActivityForResult(patientIntent, 4);
			break;
		case R.id.btn_submit:
			// The checks run in order: visitor, then card number, then card type. The first one
			// that fails shows a toast and stops the submit.
			if (TextUtils.isEmpty(visitId)) {
				ToastUtils.show(this, "请选择就诊人");
				return;
			}
			
			medCardNo = cardNoEdit.getText().toString();
			if (TextUtils.isEmpty(medCardNo.trim())) {
				ToastUtils.show(this, "请输入正确卡号");
				return;
			}
			
			if (cardTypeView.getCurrentItem()==null) {
				ToastUtils.show(this, "请选择就诊类型");
				return;
			}
			
			submitAppointment();
			
			break;

		default:
			break;
		}
	}
}
