/*
 * Shows the user's appointments in a paged list. refresh resets page to 1, empties the adapter,
 * hides the empty notice and calls listView.loadMore. loadPage asks the server for the current
 * page, 10 items at a time, and passes the reply to ListLoadHandler. The bottom and item-click
 * listeners get this activity, and page, adapter, listView and emptyView are package-visible for
 * them. A result with request code 5 and RESULT_OK reloads the list from page 1.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrovel.zhuyi.adapter.AppointListAdapter;
import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.http.json.AppointItemResult;
import com.evrovel.zhuyi.view.loadingview.DropDownListView;
import com.loopj.android.http.RequestParams;

/**
 * 我的预约
 */
public class AppointListActivity extends BaseActivity {

	DropDownListView listView;
	AppointListAdapter adapter;
	
	/**
	 * One-based page number sent to the server. refresh puts it back to 1.
	 */
	int page = 1;
	
	TextView emptyView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult_appoint_list);
		
		TextView titleView = (TextView)findViewById(R.id.tv_title);
		titleView.setText("我的预约");
		
		findViewById(R.id.btn_back).setOnClickListener(new ListBackListener(this));
		
		listView = (DropDownListView)findViewById(R.id.dropdown_listview);
		// The blank header has no data and cannot be selected. ListView item-click positions count
		// it, so the first appointment is at position 1.
		listView.addHeaderView(new View(this), null, false);
		
		emptyView = (TextView)findViewById(R.id.tv_empty);
		
		adapter = new AppointListAdapter(this);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new ListItemClickListener(this));
		listView.setOnBottomListener(new AppointListBottomListener(this));
		
		refresh();
	}
	
	/**
	 * 刷新列表，从第一页开始
	 */
	private void refresh() {
		page = 1;
		adapter.clearData();
		adapter.notifyDataSetChanged();
		
		emptyView.setVisibility(View.GONE);
		
		listView.loadMore();
	}
	
	final void loadPage() {
		// Without a network the loading indicator is hidden so the list does not stay in its
		// loading state.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			listView.hideLoading();
			return;
		}
		
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		// Page size is fixed at 10 items.
		params.put("pageSize", String.valueOf(10));
		
		ApiClient.request("/api/my/appoint/appointmentList.do", 
				params, new ListLoadHandler(this, this, AppointItemResult.class), this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==5 && resultCode==RESULT_OK) {
			refresh();
		}
	}
}
