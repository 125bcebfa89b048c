/*
 * Handles one page of the patient list in the same way as the appointment list. On success the
 * page is appended, the page counter advances, and load-more is set from the page size. onFinish
 * always hides the loading footer.
 */
package com.evrovel.zhuyi;

import android.content.Context;
import android.view.View;

import com.evrovel.zhuyi.http.json.PatientItemResult;
import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.http.pojo.PatientPojo;

import org.apache.http.Header;

import java.util.List;

/**
 * 就诊人一页：加到列表后翻到下一页；不满一页时不再加载，第一页为空时显示空提示
 */
public class PatientListCallback extends AsyncHttpResponseHandlerWrap {
    private final PatientListActivity activity;

    public PatientListCallback(PatientListActivity activity, Context context, Class<? extends Result> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Result result) {
        if (!isSuccess()) {
            return;
        }
        List<PatientPojo> list = ((PatientItemResult) result).getAttach();
        // The page counter advances only when addPage returns true. Otherwise, if this was page 1,
        // the empty view is shown.
        if (activity.adapter.addPage(list)) {
            activity.page++;
        } else if (activity.page == 1) {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        // With 10 or more items load-more stays on. With 4 items, for example, it turns off and
        // the bottom listener stops loading.
        activity.listView.setHasMore(list.size() >= 10);
    }

    @Override
    public void onFinish() {
        activity.listView.hideLoading();
    }
}
