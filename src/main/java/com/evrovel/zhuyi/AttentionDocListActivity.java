/*
 * Lists the doctors the user follows, page by page, with a swipe menu on each row. refresh resets
 * page to 1, clears the adapter and calls listView.loadMore. loadFavorites asks the server for the
 * current page of 10 and gives the reply to FavLoadHandler. cancelFavorite posts one doctor id to
 * the delete endpoint with FavCancelHandler. The creator and the click, menu and bottom listeners
 * all get this activity, so they can call these package-visible methods.
 */
package com.evrovel.zhuyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.evrovel.zhuyi.adapter.DoctorListAdapter;
import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.http.json.CommonResult;
import com.evrovel.zhuyi.http.json.DoctorItemResult;
import com.evrovel.zhuyi.view.swipemenulistview.SwipeMenuListView;
import com.loopj.android.http.RequestParams;

/**
 * 我的关注
 * 医生列表
 */
public class AttentionDocListActivity extends BaseActivity{

	SwipeMenuListView listView;
	DoctorListAdapter adapter;
	
	/**
	 * One-based page sent to the server; refresh puts it back to 1.
	 */
	int page = 1;
	
	TextView emptyView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention_doctor_list);
		
		TextView titleView = (TextView)findViewById(R.id.tv_title);
		titleView.setText("我的关注");
		
		findViewById(R.id.btn_back).setOnClickListener(new FavBackListener(this));
		
		// The view with id dropdown_listview is cast to SwipeMenuListView here, so the layout must
		// declare that type under that id.
		listView = (SwipeMenuListView)findViewById(R.id.dropdown_listview);
		
		emptyView = (TextView)findViewById(R.id.tv_empty);
		
		adapter = new DoctorListAdapter(this);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new FavItemClickListener(this));
		
		// The menu creator gets this activity, which gives it dipToPx and the resources for
		// building row menus.
		FavSwipeMenuCreator creator = new FavSwipeMenuCreator(this);
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new FavMenuItemClickListener(this));
		
		listView.setOnBottomListener(new FavBottomListener(this));
		
		refresh();
	}

	/**
	 * Converts dp to pixels using the screen density and drops the fraction when casting. For
	 * example, 15 dp at density 1.5 gives 22.5, which becomes 22.
	 */
	final int dipToPx(int dip) {
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
				dip, getResources().getDisplayMetrics());
	}
	
	/**
	 * 刷新列表，从第一页开始
	 */
	final void refresh() {
		page = 1;
		adapter.clearData();
		adapter.notifyDataSetChanged();
		
		// The empty notice is hidden before reloading, so a reply with items is not shown under an
		// old empty message.
		emptyView.setVisibility(View.GONE);
		
		listView.loadMore();
	}
	
	final void loadFavorites() {
		// Without a network the loading indicator is hidden and no page is requested.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			listView.hideLoading();
			return;
		}
		
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		params.put("pageSize", String.valueOf(10));
		
		ApiClient.request("/api/my/fav/favList.do", 
				params, new FavLoadHandler(this, this, DoctorItemResult.class), this);
	}
	
	/**
	 * 取消收藏
	 */
	final void cancelFavorite(String docId) {
		// A null or empty doctor id shows a toast and sends nothing. With no network, nothing is
		// sent either.
		if (TextUtils.isEmpty(docId)) {
			ToastUtils.show(this, R.string.no_doctor_id);
		}else if (NetworkUtils.isNetworkAvailable(this)) {
			RequestParams params = new RequestParams();
			params.put("doctorId", docId);
			
			ApiClient.request("/api/my/fav/delFav.do", 
					params, new FavCancelHandler(this, this, CommonResult.class), this);
		}
	}
}
