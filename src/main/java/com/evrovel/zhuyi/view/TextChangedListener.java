/*
 * Receives the full new text as a String after every edit.
 */
package com.evrovel.zhuyi.view;

/**
 * Told by MyEditTextView each time its text changes.
 */
public interface TextChangedListener {
    void onTextChanged(String text);
}
