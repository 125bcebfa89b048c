package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.http.pojo.NewsPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Notices, one a row: the text and the date it was sent.
 */
public class NewsListAdapter extends BaseAdapter {
    private final Context context;
    private final List<NewsPojo> items = new ArrayList<NewsPojo>();

    public NewsListAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        items.clear();
    }

    public void addAll(List<NewsPojo> list) {
        items.addAll(list);
    }

    public NewsPojo getNews(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        }
        NewsPojo news = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_news_content)).setText(news.getNoticeContent());
        ((TextView) convertView.findViewById(R.id.tv_news_date)).setText(news.getCreateDate());
        return convertView;
    }
}
