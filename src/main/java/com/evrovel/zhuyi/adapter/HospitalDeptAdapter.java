/*
 * Lists DeptCatePojo names with the shared one-name row. setData copies the given list in place of
 * the old one, treating null as empty, and redraws.
 */
package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrovel.zhuyi.http.pojo.DeptCatePojo;

import java.util.List;

/**
 * A hospital's first-level departments, one name a row.
 */
public class HospitalDeptAdapter extends ItemListAdapter<DeptCatePojo> {
    public HospitalDeptAdapter(Context context) {
        super(context);
    }

    public void setData(List<DeptCatePojo> list) {
        setItems(list);
    }

    /**
     * Same as getItem; the position must be inside the list.
     */
    public DeptCatePojo getDept(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return nameRow(convertView, parent, items.get(position).getName());
    }
}
