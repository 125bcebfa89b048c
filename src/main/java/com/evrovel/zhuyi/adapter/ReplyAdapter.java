/*
 * Binds each ReplyPojo to an item_reply row: name, time and text. It then rebuilds the row's
 * picture strip with one 60dp square ImageView per picture, loaded through the shared ImageLoader.
 */
package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.http.pojo.ReplyPojo;
import com.evrovel.zhuyi.util.ClickUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The replies of a consultation, one a row: who and when, the text, and its pictures in a strip.
 */
public class ReplyAdapter extends ItemListAdapter<ReplyPojo> {
    public ReplyAdapter(Context context) {
        super(context);
    }

    public ReplyPojo getReply(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reply, parent, false);
        }
        ReplyPojo reply = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_reply_name)).setText(reply.getReplyName());
        ((TextView) convertView.findViewById(R.id.tv_reply_time)).setText(reply.getReplyTime());
        ((TextView) convertView.findViewById(R.id.tv_reply_content)).setText(reply.getContent());
        LinearLayout pictureStrip = (LinearLayout) convertView.findViewById(R.id.ll_reply_pictures);
        // The strip is emptied first because rows are recycled; otherwise a reused row would keep
        // the last reply's pictures in front of this reply's.
        pictureStrip.removeAllViews();
        List<String> pictures = reply.getPictures();
        // A null or empty list hides the strip; for an empty list the loop below adds nothing.
        pictureStrip.setVisibility(pictures == null || pictures.isEmpty() ? View.GONE : View.VISIBLE);
        if (pictures != null) {
            // Converted once per bind: 60dp is the side of each square, and 6dp the gap after each
            // one, the last included.
            int size = ClickUtils.dip2px(context, 60);
            for (String picture : pictures) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = ClickUtils.dip2px(context, 6);
                pictureStrip.addView(imageView, params);
                // The view is added before loading starts, and each new ImageView gets its own
                // request.
                ImageLoader.getInstance().displayImage(picture, imageView);
            }
        }
        return convertView;
    }
}
