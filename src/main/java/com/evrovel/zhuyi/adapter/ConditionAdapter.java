/*
 * Lists ConditionInfo names with the shared one-name row and colours the row at selectedPosition
 * differently. Setting the selection redraws the list at once.
 */
package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.http.pojo.ConditionInfo;

/**
 * SelectTextView's choices: one name a row, the selected one highlighted.
 */
public class ConditionAdapter extends ItemListAdapter<ConditionInfo> {
    /**
     * -1 means nothing is selected; no row position matches it, so every row gets the plain
     * colour.
     */
    private int selectedPosition = -1;

    public ConditionAdapter(Context context) {
        super(context);
    }

    /**
     * Any int is accepted; one outside the list simply highlights no row.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public ConditionInfo getConditionItem(int position) {
        return getItem(position);
    }

    /** The selected item, or null when the selection is not an item (e.g. -1). */
    public ConditionInfo getSelectedItem() {
        // Both ends are checked, so a selection left pointing past a shrunken list returns null
        // instead of throwing.
        if (selectedPosition < 0 || selectedPosition >= items.size()) {
            return null;
        }
        return items.get(selectedPosition);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = nameRow(convertView, parent, items.get(position).getName());
        ((TextView) row.findViewById(R.id.tv_item_name)).setTextColor(context.getResources().getColor(
                position == selectedPosition ? R.color.txt_color_n : R.color.txt_color));
        return row;
    }
}
