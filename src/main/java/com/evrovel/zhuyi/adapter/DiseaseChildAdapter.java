/*
 * Feeds an expandable list from DiseasePojo groups, where each group's childDiseases are its
 * children and a null child list counts as none. setData copies the groups into the adapter's own
 * list and redraws. Group rows come from item_disease_group and child rows from
 * item_disease_child.
 */
package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.http.pojo.DiseasePojo;

import java.util.ArrayList;
import java.util.List;

/**
 * The diseases of one category as groups, each opening onto its child diseases (none when it has
 * no child list).
 */
public class DiseaseChildAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * The adapter's own copy of the groups; it is never null, and setData is the only writer.
     */
    private final List<DiseasePojo> groups = new ArrayList<DiseasePojo>();

    public DiseaseChildAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DiseasePojo> list) {
        groups.clear();
        if (list != null) {
            groups.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list gives 0, so a group without childDiseases expands to nothing and the list
        // won't ask getChild for it.
        List<DiseasePojo> children = groups.get(groupPosition).getChildDiseases();
        return children == null ? 0 : children.size();
    }

    @Override
    public DiseasePojo getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public DiseasePojo getChild(int groupPosition, int childPosition) {
        // Reads childDiseases without a null check, so it is only valid for a group whose
        // getChildrenCount was above 0.
        return groups.get(groupPosition).getChildDiseases().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, which is why hasStableIds reports false: after setData the same
        // id can stand for another disease.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_disease_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(groups.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_disease_child, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(getChild(groupPosition, childPosition).getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be clicked, so a child-click listener on the list receives them.
        return true;
    }
}
