/*
 * Lists ConditionInfo names with the shared one-name row. It starts empty and is filled through
 * the base class's setItems, addPage or addAll.
 */
package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrovel.zhuyi.http.pojo.ConditionInfo;

/**
 * SelectHosView's hospitals (a doctor's campuses), one name a row.
 */
public class HosAdapter extends ItemListAdapter<ConditionInfo> {
    public HosAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return nameRow(convertView, parent, items.get(position).getName());
    }
}
