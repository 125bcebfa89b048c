package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.http.pojo.ConditionInfo;

import java.util.List;

/**
 * A filter tab's option list, one name a row. A null list shows no rows.
 */
public class ConditionAdapter2 extends BaseAdapter {
    private final Context context;
    private final List<ConditionInfo> list;

    public ConditionAdapter2(Context context, List<ConditionInfo> list) {
        this.context = context;
        this.list = list;
    }

    public ConditionInfo getCondition(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(list.get(position).getName());
        return convertView;
    }
}
