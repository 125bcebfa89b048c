/*
 * Empties MyEditTextView's editText. The change reaches any attached TextWatcher, such as
 * TextChangedWatcher.
 */
package com.evrovel.zhuyi.view;

import android.view.View;

/**
 * MyEditTextView's clear button: empties the text.
 */
class DeleteClickListener implements View.OnClickListener {
    private final MyEditTextView view;

    DeleteClickListener(MyEditTextView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.editText.setText("");
    }
}
