package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.http.pojo.ConditionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * SelectTextView's choices: one name a row, the selected one highlighted.
 */
public class ConditionAdapter extends BaseAdapter {
    private final Context context;
    private final List<ConditionInfo> items = new ArrayList<ConditionInfo>();
    private int selectedPosition = -1;

    public ConditionAdapter(Context context) {
        this.context = context;
    }

    /** Copies the items: a caller may refill its list for another selector afterwards. */
    public void setItems(List<ConditionInfo> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public ConditionInfo getConditionItem(int position) {
        return items.get(position);
    }

    /** The selected item, or null when the selection is not an item (e.g. -1). */
    public ConditionInfo getSelectedItem() {
        if (selectedPosition < 0 || selectedPosition >= items.size()) {
            return null;
        }
        return items.get(selectedPosition);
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
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
        nameView.setText(items.get(position).getName());
        nameView.setTextColor(context.getResources().getColor(
                position == selectedPosition ? R.color.txt_color_n : R.color.txt_color));
        return convertView;
    }
}
