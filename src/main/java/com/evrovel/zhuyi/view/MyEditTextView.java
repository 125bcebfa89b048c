/*
 * Wraps an EditText and a delete ImageButton inflated from view_my_edit_text in a LinearLayout.
 * The delete click listener and the text watcher are built with this view, so they reach the same
 * editText and textChangedListener fields. The setters pass hint and input type straight to the
 * EditText, and getText reads its current content.
 */
package com.evrovel.zhuyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.evrovel.zhuyi.R;

public class MyEditTextView extends LinearLayout {
    ImageButton deleteButton;
    EditText editText;
    TextChangedListener textChangedListener;

    /**
     * Inflates no layout, so deleteButton and editText stay null here; only the attribute
     * constructor builds the children.
     */
    public MyEditTextView(Context context) {
        super(context);
    }

    public MyEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must come before the findViewById calls, which look inside the child it adds.
        setContentView(R.layout.view_my_edit_text);
        deleteButton = (ImageButton) findViewById(R.id.btn_delete);
        editText = (EditText) findViewById(R.id.et_search);

        deleteButton.setOnClickListener(new DeleteClickListener(this));
        editText.addTextChangedListener(new TextChangedWatcher(this));
    }

    private void setContentView(int layout) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View child = inflater.inflate(layout, null);
        // MATCH_PARENT in both directions, set by hand because inflating with a null root drops
        // the layout's own params.
        child.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(child);
    }

    public EditText getEditText() {
        return this.editText;
    }

    /**
     * Returns a String copy of the current content, which is empty rather than null when nothing
     * has been typed.
     */
    public String getText() {
        return editText.getText().toString();
    }

    public void setHint(String hint) {
        this.editText.setHint(hint);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setOnTextChangedListener(TextChangedListener l) {
        textChangedListener = l;
    }


}
