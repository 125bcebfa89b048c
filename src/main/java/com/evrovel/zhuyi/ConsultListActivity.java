/*
 * Lists the user's consultations ten per page. refresh() resets to page 1, clears the adapter and
 * calls listView.loadMore(). loadConsults posts the current page number and ConsultListCallback
 * receives the results. Item taps, the back button and reaching the list bottom are handled by
 * listener classes that are given this activity.
 */
package com.evrovel.zhuyi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrovel.zhuyi.adapter.ConsultAdapter;
import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.http.json.ConsultItemResult;
import com.evrovel.zhuyi.view.loadingview.DropDownListView;
import com.loopj.android.http.RequestParams;

/**
 * 我的咨询界面
 */
public class ConsultListActivity extends BaseActivity {
	DropDownListView listView;
	ConsultAdapter consultAdapter;
	TextView emptyView;
	/**
	 * One-based page number sent with every request; refresh() puts it back to 1.
	 */
	int page = 1;

	private void refresh() {
		// The page is reset before the list is cleared, so the next request asks for the first ten
		// items.
		page = 1;
		consultAdapter.clear();
		consultAdapter.notifyDataSetChanged();
		emptyView.setVisibility(View.GONE);
		listView.loadMore();
	}

	/** 获取咨询列表 */
	final void loadConsults() {
		// Without a network no request is made, and the loading indicator is hidden so it does not
		// keep showing.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			listView.hideLoading();
		} else {
			RequestParams params = new RequestParams();
			params.put("page", String.valueOf(page));
			// The page size is fixed at 10, so page 2 covers items 11 to 20.
			params.put("pageSize", String.valueOf(10));
			ApiClient.request("/api/my/consult/consultList.do", params,
					new ConsultListCallback(this, this, ConsultItemResult.class), this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult_appoint_list);

		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("我的咨询");
		findViewById(R.id.btn_back).setOnClickListener(
				new ListBackClickListener(this));

		listView = (DropDownListView) findViewById(R.id.dropdown_listview);
		listView.addHeaderView(new View(this), null, false);
		emptyView = (TextView) findViewById(R.id.tv_empty);

		consultAdapter = new ConsultAdapter(this);
		listView.setAdapter(consultAdapter);

		listView.setOnItemClickListener(new ConsultItemClickListener(this));
		listView.setOnBottomListener(new ListBottomListener(this));

		refresh();
	}
}
