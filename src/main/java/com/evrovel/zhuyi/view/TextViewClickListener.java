/*
 * Every tap shows the one Dialog given at construction; that dialog's list decides the choices
 * offered.
 */
package com.evrovel.zhuyi.view;

import android.app.Dialog;
import android.view.View;

/**
 * A tap on SelectTextView opens its choice dialog.
 */
class TextViewClickListener implements View.OnClickListener {
    private final Dialog dialog;

    TextViewClickListener(SelectTextView view, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.show();
    }
}
