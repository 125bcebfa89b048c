package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.http.pojo.ConditionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * SelectHosView's hospitals (a doctor's campuses), one name a row.
 */
public class HosAdapter extends BaseAdapter {
    private final Context context;
    private final List<ConditionInfo> items = new ArrayList<ConditionInfo>();

    public HosAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ConditionInfo> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ConditionInfo getItem(int position) {
        return items.get(position);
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
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(items.get(position).getName());
        return convertView;
    }
}
