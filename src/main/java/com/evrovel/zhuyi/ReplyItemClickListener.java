/*
 * Handles taps on the reply screen's picture grid. The cell after the last picture opens the
 * picker dialog; a picture opens a deletable preview for a result with request code 3.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evrovel.zhuyi.util.JsonUtils;

/**
 * 追问页图片网格：最后一张之后的格子打开选图对话框，点图片则打开可删除的预览（请求码 3）。
 */
public class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    private final ReplyActivity activity;

    public ReplyItemClickListener(ReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 2 pictures, positions 0 and 1 are pictures and position 2 is the add cell that
        // opens the dialog.
        if (position == activity.imageAdapter.getPictureCount()) {
            activity.showPictureDialog();
            return;
        }
        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
        intent.putExtra("cur_index", position);
        intent.putExtra("delete", true);
        // The full picture list goes to the preview screen as a JSON string array, together with
        // the tapped index.
        intent.putExtra("json_data", JsonUtils.toJson(activity.imageAdapter.getPictureList()));
        activity.startActivityForResult(intent, 3);
    }
}
