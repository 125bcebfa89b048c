/*
 * Applies only the NoTitleDialog theme; setting the content view and the window size is left to
 * each caller before show.
 */
package com.evrovel.zhuyi.view;

import android.app.Dialog;
import android.content.Context;

import com.evrovel.zhuyi.R;

/**
 * A dialog without a title bar; its callers give it its content and width.
 */
public class PictureModeDialog extends Dialog {

    public PictureModeDialog(Context context) {
        super(context, R.style.NoTitleDialog);
    }
}
