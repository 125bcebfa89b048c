/*
 * Receives the ConditionInfo at the picked position, after the choice dialog has closed.
 */
package com.evrovel.zhuyi.view;

import com.evrovel.zhuyi.http.pojo.ConditionInfo;

/**
 * Told by SelectTextView after the user picks an item in its dialog and the text is set.
 */
public interface TextItemSelectListener {
    void onExtraItemClickListener(ConditionInfo item);
}
