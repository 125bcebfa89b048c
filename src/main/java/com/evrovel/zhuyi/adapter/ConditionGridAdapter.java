/*
 * Shows ConditionInfo names as item_condition_grid cells. The picked cell is drawn white on the
 * title colour, and the rest are plain text on the background colour.
 */
package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.http.pojo.ConditionInfo;

import java.util.List;

/**
 * Filter options as grid cells; the one picked with setSelectIndex is highlighted. None is
 * picked at first, and a null list shows no cells.
 */
public class ConditionGridAdapter extends ItemListAdapter<ConditionInfo> {
    private int selectIndex = -1;

    /**
     * The given list is kept itself, not copied, so changes the caller makes to it show after the
     * next redraw.
     */
    public ConditionGridAdapter(Context context, List<ConditionInfo> list) {
        super(context, list);
    }

    public void setSelectIndex(int index) {
        selectIndex = index;
        notifyDataSetChanged();
    }

    /** The picked item, or null before one is picked. */
    public ConditionInfo getSelectedInfo() {
        // Only a negative index counts as none, so setSelectIndex must be given an index below the
        // list size.
        return selectIndex < 0 ? null : items.get(selectIndex);
    }

    public ConditionInfo getCondition(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_condition_grid, parent, false);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
        nameView.setText(items.get(position).getName());
        // Colour and background are set for every cell, so a recycled cell that was once picked
        // loses its highlight.
        boolean selected = position == selectIndex;
        nameView.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.txt_color));
        nameView.setBackgroundColor(context.getResources().getColor(selected ? R.color.title_bg_color : R.color.bg_color));
        return convertView;
    }
}
