package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.http.pojo.DeptCatePojo;

import java.util.ArrayList;
import java.util.List;

/**
 * A hospital's first-level departments, one name a row.
 */
public class HospitalDeptAdapter extends BaseAdapter {
    private final Context context;
    private final List<DeptCatePojo> items = new ArrayList<DeptCatePojo>();

    public HospitalDeptAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DeptCatePojo> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public DeptCatePojo getDept(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(items.get(position).getName());
        return convertView;
    }
}
