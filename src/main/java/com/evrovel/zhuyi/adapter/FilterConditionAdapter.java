/*
 * Lists ConditionInfo names with the shared one-name row. The constructor keeps the caller's list
 * itself, so changes to it show after the next notifyDataSetChanged.
 */
package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrovel.zhuyi.http.pojo.ConditionInfo;

import java.util.List;

/**
 * A filter tab's option list, one name a row. A null list shows no rows.
 */
public class FilterConditionAdapter extends ItemListAdapter<ConditionInfo> {
    public FilterConditionAdapter(Context context, List<ConditionInfo> list) {
        super(context, list);
    }

    /**
     * Same as getItem; a position outside the list throws.
     */
    public ConditionInfo getCondition(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return nameRow(convertView, parent, items.get(position).getName());
    }
}
