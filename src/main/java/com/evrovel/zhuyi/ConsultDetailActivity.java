/*
 * Shows the replies to one consultation, whose id comes from the intent extra "consult_id".
 * refresh() clears the list, hides the empty view and disables swipe-to-refresh. It then calls
 * listView.loadMore(); loadReplies posts the consult id, plus the first shown reply's id when
 * there is one, and ReplyListCallback receives the answer. The screen loads once in onCreate and
 * again when a screen started with request code 7 returns RESULT_OK. The follow-up button, back
 * button, swipe and list-bottom events go to listener classes that are given this activity.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrovel.zhuyi.adapter.ReplyAdapter;
import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.http.json.ConsultDetailResult;
import com.evrovel.zhuyi.view.loadingview.DropDownListView;
import com.loopj.android.http.RequestParams;

/**
 * 详情页面
 */
public class ConsultDetailActivity extends BaseActivity {
	SwipeRefreshLayout refreshLayout;
	DropDownListView listView;
	String consultId;
	/**
	 * Starts true and is set true again by every refresh() that passes the network check.
	 */
	boolean refreshing = true;
	ReplyAdapter replyAdapter;
	TextView emptyView;

	/**
	 * When no network is available nothing is cleared and the current replies stay on screen.
	 */
	final void refresh() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			refreshing = true;
			replyAdapter.clear();
			replyAdapter.notifyDataSetChanged();
			emptyView.setVisibility(View.GONE);
			// Swipe-to-refresh is turned off during the load; refresh() itself never turns it back
			// on.
			refreshLayout.setEnabled(false);
			listView.loadMore();
		}
	}

	/**
	 * This method does not check the network, and with an empty or missing consult id it only
	 * shows a toast.
	 */
	final void loadReplies() {
		if (TextUtils.isEmpty(consultId)) {
			ToastUtils.show(this, R.string.no_consult_id);
		} else {
			RequestParams params = new RequestParams();
			params.put("consultId",  consultId);
			// With replies on screen, the id of the reply at position 0 is sent as "replayId".
			// After refresh() clears the list it is omitted, so the first request carries only
			// "consultId".
			if (replyAdapter.getCount() > 0) {
				params.put("replayId", replyAdapter.getReply(0).getId());
			}
			ApiClient.request("/api/my/consult/replyList.do", params,
					new ReplyListCallback(this, this, ConsultDetailResult.class), this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Request code 7 with RESULT_OK triggers a full reload.
			if (requestCode == 7) {
				refresh();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult_detail);

		consultId = getIntent().getStringExtra("consult_id");

		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("咨询详情");
		findViewById(R.id.btn_back).setOnClickListener(
				new DetailBackClickListener(this));

		Button btnRight = (Button) findViewById(R.id.btn_right);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setText("追问");
		btnRight.setOnClickListener(new AskClickListener(this));

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		refreshLayout.setColorSchemeResources(R.color.txt_btn_color);
		refreshLayout.setOnRefreshListener(new DetailRefreshListener(this));

		listView = (DropDownListView) findViewById(R.id.dropdown_listview);
		// An empty, non-selectable header view is added before setAdapter.
		listView.addHeaderView(new View(this), null, false);
		// More loading is switched off from the start.
		listView.setHasMore(false);
		emptyView = (TextView) findViewById(R.id.tv_empty);

		replyAdapter = new ReplyAdapter(this);
		listView.setAdapter(replyAdapter);

		listView.setOnBottomListener(new DetailBottomListener(this));

		// The first load goes through the same path as a manual refresh.
		refresh();
	}
}
