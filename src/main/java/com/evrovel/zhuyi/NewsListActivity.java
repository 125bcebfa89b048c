/*
 * Lists the notices of the type passed as notice_type, with pull-to-refresh and loading at the
 * bottom. refresh clears the adapter, hides the empty text, turns off the swipe gesture and calls
 * listView.loadMore. The bottom listener calls loadMore, which posts noticeType and, once items
 * exist, the first item's id. NewsListCallback handles each response. The first load goes through
 * refresh from onCreate.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.evrovel.zhuyi.adapter.NewsListAdapter;
import com.evrovel.zhuyi.http.json.NewsItemResult;
import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.CardTypeUtil;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.view.loadingview.DropDownListView;
import com.evrovel.zhuyi.view.loadingview.BottomListener;
import com.loopj.android.http.RequestParams;

/**
 * 消息列表页
 *
 */
public class NewsListActivity extends BaseActivity {

	SwipeRefreshLayout refreshLayout;
	DropDownListView listView;
	NewsListAdapter newsAdapter;
	TextView emptyView;
	
	/**
	 * -1 when the intent carries no notice_type.
	 */
	private int noticeType;
	
	boolean refreshing = true;	
	
	
	private void refresh() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			// Set again on every refresh before the list is cleared.
			refreshing = true;
			newsAdapter.clear();
			newsAdapter.notifyDataSetChanged();
			emptyView.setVisibility(View.GONE);
			// With the swipe gesture off, another pull cannot start a second reload while this one
			// runs.
			refreshLayout.setEnabled(false);
			listView.loadMore();
		}
	}

	final void loadMore() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			RequestParams params = new RequestParams();
			params.put("noticeType", noticeType);
			// noticeId is sent only when the list already has items, so the first request after a
			// refresh carries just noticeType.
			if(newsAdapter.getCount()>0) {
				params.put("noticeId", newsAdapter.getNews(0).getId());
			}
			ApiClient.request("/api/my/notice/noticeList.do", params, new NewsListCallback(this, this, NewsItemResult.class), this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult_detail);

		noticeType = getIntent().getIntExtra("notice_type", -1);

		((TextView) findViewById(R.id.tv_title)).setText(CardTypeUtil.getNoticeTitle(noticeType));
		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		refreshLayout.setColorSchemeResources(R.color.txt_btn_color);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				refresh();
			}
		});
		
		listView = (DropDownListView) findViewById(R.id.dropdown_listview);
		// An empty header view is added, and the false flag makes it non-selectable.
		View headerView = new View(this);
        listView.addHeaderView(headerView, null, false);
        listView.setHasMore(false);
        
		emptyView = (TextView) findViewById(R.id.tv_empty);
		
		newsAdapter = new NewsListAdapter(this);
		listView.setAdapter(newsAdapter);
		
		listView.setOnBottomListener(new BottomListener() {
			@Override
			public void onBottom() {
				loadMore();
			}
		});
		// Because the first load goes through refresh, nothing is requested at start when no
		// network is available.
		refresh();
	}
}
