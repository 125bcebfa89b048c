/*
 * Paged list of patient records, ten per request, shown through a PatientListAdapter in a
 * DropDownListView. reload resets to page 1, empties the adapter and asks the list view to load
 * more, and loadPage sends the current page number. The "request_type" extra, default -1, only
 * sets the adapter's second argument, which is true when it is 4. Any child screen that returns
 * RESULT_OK triggers a full reload from the first page.
 */
package com.evrovel.zhuyi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrovel.zhuyi.adapter.PatientListAdapter;
import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.http.json.PatientItemResult;
import com.evrovel.zhuyi.view.loadingview.DropDownListView;
import com.loopj.android.http.RequestParams;

/**
 * 就诊人列表
 */
public class PatientListActivity extends BaseActivity {

    PatientListAdapter adapter;
    /**
     * 1-based page number sent by loadPage; reload sets it back to 1.
     */
    int page = 1;
    TextView emptyView;
    DropDownListView listView;
    private int requestType = -1;

    /**
     * The adapter is cleared and notified before the new load, and the empty view is hidden, so
     * stale rows or an old empty message do not show while fresh results arrive.
     */
    private void reload() {
        page = 1;
        adapter.clear();
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.GONE);
        listView.loadMore();
    }

    /**
     * Asks for the current page, ten rows at a time. With no network it only hides the list view's
     * loading indicator so it does not keep spinning.
     */
    final void loadPage() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestParams params = new RequestParams();
            params.put("page", String.valueOf(page));
            params.put("pageSize", String.valueOf(10));
            ApiClient.request("/api/my/client/clientList.do", params,
                new PatientListCallback(PatientListActivity.this, this, PatientItemResult.class), PatientListActivity.this);

        } else {
            listView.hideLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a return from either adding or editing reloads the
        // list.
        if (Activity.RESULT_OK == resultCode) {
            reload();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drop_down_list);
        requestType = getIntent().getIntExtra("request_type", -1);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("就诊人管理");
        findViewById(R.id.btn_back).setOnClickListener(new ListBackClickListener(this));
        Button rightButton = (Button) findViewById(R.id.btn_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("新增");
        rightButton.setOnClickListener(new AddPatientClickListener(this));
        listView = (DropDownListView) findViewById(R.id.dropdown_listview);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        adapter = new PatientListAdapter(this, requestType == 4);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PatientItemClickListener(this));
        listView.setOnBottomListener(new PatientListBottomListener(this));
        reload();
    }

}
