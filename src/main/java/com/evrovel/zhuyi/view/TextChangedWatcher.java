/*
 * Does all its work in afterTextChanged, where the text is final; the other two callbacks are
 * required by TextWatcher and left empty.
 */
package com.evrovel.zhuyi.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows MyEditTextView's clear button only while there is text, and passes each change on to its
 * TextChangedListener.
 */
class TextChangedWatcher implements TextWatcher {
    private final MyEditTextView view;

    TextChangedWatcher(MyEditTextView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE frees the button's space; any non-empty text, even a single
        // space, shows the button.
        view.deleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        if (view.textChangedListener != null) {
            // The text is copied to a String, so the listener never holds the live Editable.
            view.textChangedListener.onTextChanged(s.toString());
        }
    }
}
