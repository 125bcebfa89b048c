/*
 * Builds a two-button dialog from R.layout.dialog_confirm in its constructor, so it is ready to
 * show once created. Each button goes through setupButton, which always closes the dialog and then
 * runs the caller's listener. Because of this, a listener never needs to dismiss the dialog
 * itself.
 */
package com.evrovel.zhuyi.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrovel.zhuyi.R;

/**
 * A title, a message and two buttons (确定/取消 when their texts are null). A tap on a button
 * dismisses the dialog, then calls that button's listener when there is one.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, String title, String message, String okText, String cancelText,
                         View.OnClickListener ok, View.OnClickListener cancel, boolean cancelable) {
        super(context, R.style.NoTitleDialog);
        setContentView(R.layout.dialog_confirm);
        // cancelable only decides whether the back key closes the dialog; either button closes it
        // in any case.
        setCancelable(cancelable);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        setupButton(R.id.btn_dialog_ok, okText == null ? "确定" : okText, ok);
        setupButton(R.id.btn_dialog_cancel, cancelText == null ? "取消" : cancelText, cancel);
    }

    private void setupButton(int id, String text, final View.OnClickListener listener) {
        Button button = (Button) findViewById(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already gone when the caller's listener
                // runs, and a null listener still closes it.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
