/*
 * Every tap shows the one Dialog given at construction; that dialog's content decides what is
 * listed.
 */
package com.evrovel.zhuyi.view;

import android.app.Dialog;
import android.view.View;

/**
 * A tap on SelectHosView opens its hospital dialog.
 */
class HosViewClickListener implements View.OnClickListener {
    private final Dialog dialog;

    HosViewClickListener(SelectHosView view, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.show();
    }
}
