/*
 * Base for the one-row-per-item list adapters. It holds the items, answers count, item and id by
 * position, and offers nameRow to subclasses whose row is only a name. setItems and addPage
 * redraw, while clear and addAll only change the list.
 */
package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovel.zhuyi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter, one row an item. A list given to the constructor is shown itself, while setItems
 * copies its list; a null list shows no rows.
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {
    protected final Context context;
    /**
     * Never null. Subclasses read and change it directly, which skips the redraw that setItems and
     * addPage make.
     */
    protected final List<T> items;

    public ItemListAdapter(Context context) {
        this(context, null);
    }

    public ItemListAdapter(Context context, List<T> items) {
        this.context = context;
        // Keeping the caller's list instead of copying it means both share one list. Null becomes
        // a fresh empty list, so items is never null.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public void clear() {
        items.clear();
    }

    public void addAll(List<T> list) {
        // Unlike addPage, it neither checks for null nor redraws.
        items.addAll(list);
    }

    /** Appends one page and redraws; false, with nothing added, when the page is null or empty. */
    public boolean addPage(List<T> list) {
        // The boolean lets a paging caller tell a page that added nothing from one that added
        // rows.
        if (list == null || list.isEmpty()) {
            return false;
        }
        items.addAll(list);
        notifyDataSetChanged();
        return true;
    }

    public void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows ahead of it are added or removed.
        return position;
    }

    /** A one-name row (item_text) showing the name, reusing convertView when given. */
    protected View nameRow(View convertView, ViewGroup parent, String name) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(name);
        return convertView;
    }
}
