/*
 * Handles a pick in the choice dialog. It leaves the text update to SelectTextView.selectItem,
 * closes the dialog, then gives the listener the adapter's ConditionInfo at that same position.
 */
package com.evrovel.zhuyi.view;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * A pick in SelectTextView's dialog: selects the item (which sets the text), closes the dialog and
 * tells the extra listener.
 */
class TextItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectTextView view;
    private final Dialog dialog;

    TextItemClickListener(SelectTextView view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // selectItem runs first, so the listener sees the view already updated.
        view.selectItem(position);
        dialog.dismiss();
        if (view.itemSelectListener != null) {
            view.itemSelectListener.onExtraItemClickListener(view.adapter.getConditionItem(position));
        }
    }
}
