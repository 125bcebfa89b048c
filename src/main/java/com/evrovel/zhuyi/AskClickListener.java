/*
 * Opens the follow-up question screen for the consultation on the detail screen, passing its id as
 * consult_id and waiting for a result under request code 7.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.view.View;

/**
 * 咨询详情的“追问”：打开追问页（请求码 7，成功返回后详情重新加载）。
 */
public class AskClickListener implements View.OnClickListener {
	private final ConsultDetailActivity activity;

	public AskClickListener(ConsultDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ReplyActivity.class);
		intent.putExtra("consult_id", activity.consultId);
		activity.startActivityForResult(intent, 7);
	}
}
