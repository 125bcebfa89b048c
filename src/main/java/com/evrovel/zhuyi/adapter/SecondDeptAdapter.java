/*
 * Lists DeptPojo names with the shared one-name row. setData replaces the list with a copy, a null
 * list giving no rows, and redraws.
 */
package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrovel.zhuyi.http.pojo.DeptPojo;

import java.util.List;

/**
 * The second-level departments of one first-level department (none for a null list), one name a row.
 */
public class SecondDeptAdapter extends ItemListAdapter<DeptPojo> {
    public SecondDeptAdapter(Context context) {
        super(context);
    }

    public void setData(List<DeptPojo> list) {
        setItems(list);
    }

    /**
     * Same as getItem; the position must lie inside the list.
     */
    public DeptPojo getDept(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return nameRow(convertView, parent, items.get(position).getName());
    }
}
