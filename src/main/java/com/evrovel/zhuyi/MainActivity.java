/*
 * Home screen with one entry view per feature. All entries share a single click handler, which
 * maps the view id to the screen to open. The three notice entries all open NewsListActivity and
 * differ only in the "notice_type" extra.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrovel.zhuyi.util.ClickUtils;

/**
 * 首页：每项打开一个功能页面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Every id here gets this activity as its click listener in onCreate. Adding an entry needs
	 * both an id here and a case in onClick, or the tap falls through to the default case and does
	 * nothing.
	 */
	private static final int[] ENTRY_IDS = { R.id.tv_main_hospital, R.id.tv_main_disease,
			R.id.tv_main_consult, R.id.tv_main_appoint_list, R.id.tv_main_consult_list,
			R.id.tv_main_attention, R.id.tv_main_patient, R.id.tv_main_notice_system,
			R.id.tv_main_notice_appoint, R.id.tv_main_notice_consult, R.id.tv_main_auth,
			R.id.tv_main_feedback, R.id.tv_main_setting };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		((TextView) findViewById(R.id.tv_title)).setText(R.string.app_name);
		// The back button is hidden because the home screen is the root of navigation.
		findViewById(R.id.btn_back).setVisibility(View.GONE);
		for (int id : ENTRY_IDS) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Taps that ClickUtils reports as a fast double click are dropped, so a quick second tap
		// does not open the same screen twice.
		if (ClickUtils.isFastDoubleClick()) return;
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_main_hospital:
			intent = new Intent(this, HospitalListActivity.class);
			break;
		case R.id.tv_main_disease:
			intent = new Intent(this, DiseaseCateActivity.class);
			break;
		case R.id.tv_main_consult:
			intent = new Intent(this, ConsultActivity.class);
			break;
		case R.id.tv_main_appoint_list:
			intent = new Intent(this, AppointListActivity.class);
			break;
		case R.id.tv_main_consult_list:
			intent = new Intent(this, ConsultListActivity.class);
			break;
		case R.id.tv_main_attention:
			intent = new Intent(this, AttentionDocListActivity.class);
			break;
		case R.id.tv_main_patient:
			intent = new Intent(this, PatientListActivity.class);
			break;
		case R.id.tv_main_notice_system:
			intent = new Intent(this, NewsListActivity.class).putExtra("notice_type", 1);
			break;
		case R.id.tv_main_notice_appoint:
			intent = new Intent(this, NewsListActivity.class).putExtra("notice_type", 2);
			break;
		case R.id.tv_main_notice_consult:
			intent = new Intent(this, NewsListActivity.class).putExtra("notice_type", 3);
			break;
		case R.id.tv_main_auth:
			intent = new Intent(this, AuthActivity.class);
			break;
		case R.id.tv_main_feedback:
			intent = new Intent(this, FeedbackActivity.class);
			break;
		case R.id.tv_main_setting:
			intent = new Intent(this, SettingActivity.class);
			break;
		// Any id without a case returns before startActivity, so no screen opens.
		default:
			return;
		}
		startActivity(intent);
	}
}
