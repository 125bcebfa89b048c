/*
 * Handles a pick in the hospital dialog. It writes the name into the view and closes the dialog
 * first, so itemSelectListener sees the updated text and a closed dialog.
 */
package com.evrovel.zhuyi.view;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.evrovel.zhuyi.http.pojo.ConditionInfo;

/**
 * A pick in SelectHosView's dialog: shows the hospital's name, closes the dialog and tells the
 * extra listener.
 */
class HosItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectHosView view;
    private final Dialog dialog;

    HosItemClickListener(SelectHosView view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // position indexes view.adapter directly, so the dialog's list must show this same
        // adapter, with nothing placed before its items.
        ConditionInfo item = view.adapter.getItem(position);
        view.setText(item.getName());
        dialog.dismiss();
        if (view.itemSelectListener != null) {
            view.itemSelectListener.onExtraItemClickListener(item);
        }
    }
}
