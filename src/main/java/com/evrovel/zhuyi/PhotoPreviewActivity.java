/*
 * Pages through photo URLs passed as JSON in "json_data", starting at "cur_index", and lets the
 * user delete photos. The title shows the 1-based position and the adapter's count, and
 * currentIndex tracks the page shown. After any deletion, leaving by the back key or the back
 * button returns RESULT_OK with the remaining URLs as JSON in "json_data". Deleting the last photo
 * returns at once.
 */
package com.evrovel.zhuyi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrovel.zhuyi.adapter.PhotoPagerAdapter;
import com.evrovel.zhuyi.util.ClickUtils;
import com.evrovel.zhuyi.util.JsonUtils;

import java.util.List;

/**
 * 图片预览
 */
public class PhotoPreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Becomes true at the first delete; saveResult only sets a result while it is true.
     */
    private boolean changed = false;
    private int currentIndex;
    private TextView titleView;
    private ViewPager viewPager;
    private PhotoPagerAdapter adapter;

    private void saveResult() {
        if (changed) {
            Intent intent = new Intent();
            intent.putExtra("json_data", adapter.toJson());
            setResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * For position 2 with 5 photos the title reads 图片预览 (3/5).
     */
    final void showPosition(int position) {
        currentIndex = position;
        titleView.setText("图片预览 (" + (position + 1) + "/" + adapter.getPhotoCount() + ")");
    }

    @Override
    public void onBackPressed() {
        saveResult();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                saveResult();
                finish();
                break;
            case R.id.btn_right:
                changed = true;
                // Deleting the only photo empties the list, so the screen closes at once and
                // returns the empty list.
                if (adapter.getPhotoCount() == 1) {
                    adapter.removeAt(0);
                    saveResult();
                    finish();
                } else {
                    // Removes the current photo and keeps the same index. For example, deleting
                    // index 1 of 3 leaves two photos, and the title for index 1 then reads (2/2).
                    adapter.removeAt(currentIndex);
                    adapter.refresh();
                    showPosition(currentIndex);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        String jsonData = getIntent().getStringExtra("json_data");
        int pageIndex = getIntent().getIntExtra("cur_index", 0);
        List<String> urls = JsonUtils.fromJson(jsonData,
            new PhotoListTypeToken(PhotoPreviewActivity.this).getType());
        findViewById(R.id.btn_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        Button rightButton = (Button) findViewById(R.id.btn_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("删除");
        rightButton.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        adapter = new PhotoPagerAdapter(urls);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        // Index 0 sets the title directly, since a new pager is already on page 0 and
        // setCurrentItem(0) causes no page change. Other indexes rely on the page change that
        // setCurrentItem triggers.
        if (pageIndex == 0) {
            showPosition(0);
        } else {
            viewPager.setCurrentItem(pageIndex);
        }
    }

}
