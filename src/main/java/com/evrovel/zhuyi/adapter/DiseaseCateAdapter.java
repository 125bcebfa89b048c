/*
 * Lists DiseaseCatePojo names with the shared one-name row. setData replaces the whole list, with
 * a null list emptying it, and redraws.
 */
package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrovel.zhuyi.http.pojo.DiseaseCatePojo;

import java.util.List;

/**
 * The first-level disease categories, one name a row.
 */
public class DiseaseCateAdapter extends ItemListAdapter<DiseaseCatePojo> {
    public DiseaseCateAdapter(Context context) {
        super(context);
    }

    /**
     * The list is copied in, so later changes to the caller's list don't show.
     */
    public void setData(List<DiseaseCatePojo> list) {
        setItems(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return nameRow(convertView, parent, items.get(position).getName());
    }
}
