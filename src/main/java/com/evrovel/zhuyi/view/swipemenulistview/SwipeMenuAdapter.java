/*
 * Adapter decorator that puts each row of the wrapped ListAdapter inside a SwipeMenuLayout.
 * getView reuses a recycled SwipeMenuLayout when it is given one, handing the inner view back to
 * the wrapped adapter for reuse. Otherwise it builds a fresh menu through the list's creator.
 * Every returned row records its adapter position and is closed, so a recycled row never shows
 * another item's open menu. All other calls pass straight through, observer registration included,
 * so data changes in the wrapped adapter still reach the list.
 */
package com.evrovel.zhuyi.view.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the adapter given to SwipeMenuListView so each row comes inside a SwipeMenuLayout, closed,
 * with the menu the list's creator fills. Everything else is the wrapped adapter's.
 */
class SwipeMenuAdapter implements WrapperListAdapter {
    private final ListAdapter adapter;
    private final SwipeMenuListView listView;

    SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout row;
        // A recycled row keeps the menu built when it was created; a creator set later only
        // affects rows built after that.
        if (convertView instanceof SwipeMenuLayout) {
            row = (SwipeMenuLayout) convertView;
            row.setContentView(adapter.getView(position, row.getContentView(), parent));
        } else {
            // The creator is read here, not in setAdapter, because callers may set it afterwards.
            SwipeMenu menu = new SwipeMenu(listView.getContext());
            if (listView.menuCreator != null) {
                listView.menuCreator.create(menu);
            }
            row = new SwipeMenuLayout(adapter.getView(position, null, parent), menu, listView);
        }
        // The position is read back when a menu item is tapped, so it is set on every bind, for
        // reused and new rows alike.
        row.position = position;
        row.close();
        return row;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
