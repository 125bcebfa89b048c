/*
 * A titleless dialog built from dialog_loading. A tap outside does not close it, while the back
 * key still can unless the caller makes it non-cancelable.
 */
package com.evrovel.zhuyi.view;

import android.app.Dialog;
import android.content.Context;

import com.evrovel.zhuyi.R;

/**
 * A small "加载中..." box with a spinner, shown while a page loads.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
