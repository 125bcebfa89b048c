/*
 * Binds each NewsPojo to an item_news row with its notice text and creation date, reusing recycled
 * rows.
 */
package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.http.pojo.NewsPojo;

/**
 * Notices, one a row: the text and the date it was sent.
 */
public class NewsListAdapter extends ItemListAdapter<NewsPojo> {
    public NewsListAdapter(Context context) {
        super(context);
    }

    /**
     * Same as getItem; the position must be inside the list.
     */
    public NewsPojo getNews(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        }
        // Both fields are set on every bind, so nothing of a recycled row's last notice stays.
        NewsPojo news = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_news_content)).setText(news.getNoticeContent());
        ((TextView) convertView.findViewById(R.id.tv_news_date)).setText(news.getCreateDate());
        return convertView;
    }
}
