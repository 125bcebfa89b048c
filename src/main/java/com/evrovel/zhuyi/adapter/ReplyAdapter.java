package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.http.pojo.ReplyPojo;
import com.evrovel.zhuyi.util.ClickUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies of a consultation, one a row: who and when, the text, and its pictures in a strip.
 */
public class ReplyAdapter extends BaseAdapter {
    private final Context context;
    private final List<ReplyPojo> items = new ArrayList<ReplyPojo>();

    public ReplyAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        items.clear();
    }

    public void addAll(List<ReplyPojo> list) {
        items.addAll(list);
    }

    public ReplyPojo getReply(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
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
        pictureStrip.removeAllViews();
        List<String> pictures = reply.getPictures();
        pictureStrip.setVisibility(pictures == null || pictures.isEmpty() ? View.GONE : View.VISIBLE);
        if (pictures != null) {
            int size = ClickUtils.dip2px(context, 60);
            for (String picture : pictures) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = ClickUtils.dip2px(context, 6);
                pictureStrip.addView(imageView, params);
                ImageLoader.getInstance().displayImage(picture, imageView);
            }
        }
        return convertView;
    }
}
