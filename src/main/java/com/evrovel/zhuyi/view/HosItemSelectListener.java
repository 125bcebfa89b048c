/*
 * Callback that receives the chosen ConditionInfo once the dialog has closed.
 */
package com.evrovel.zhuyi.view;

import com.evrovel.zhuyi.http.pojo.ConditionInfo;

/**
 * Told by SelectHosView after the user picks a hospital in its dialog and the text is set.
 */
public interface HosItemSelectListener {
    void onExtraItemClickListener(ConditionInfo item);
}
