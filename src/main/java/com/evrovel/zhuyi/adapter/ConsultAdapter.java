/*
 * Binds each ConsultItemPojo to an item_consult row: the question text, the time, and the state's
 * name from CardTypeUtil, coloured as answered or waiting.
 */
package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.http.pojo.ConsultItemPojo;
import com.evrovel.zhuyi.util.CardTypeUtil;

/**
 * 我的咨询: one row a consultation, with its question, time and state (待回复/已回复).
 */
public class ConsultAdapter extends ItemListAdapter<ConsultItemPojo> {
    public ConsultAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; all three fields are rewritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_consult, parent, false);
        }
        ConsultItemPojo item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_consult_content)).setText(item.getContent());
        ((TextView) convertView.findViewById(R.id.tv_consult_time)).setText(item.getConsultTime());
        TextView stateView = (TextView) convertView.findViewById(R.id.tv_consult_state);
        // Only the name comes from CardTypeUtil; the colour is decided here. Only 1 gets
        // state_ok_color, and every other value, 0 included, gets state_warn_color.
        stateView.setText(CardTypeUtil.getConsultStateName(item.getConsultState()));
        // State 1 is 已回复.
        stateView.setTextColor(context.getResources().getColor(
                item.getConsultState() == 1 ? R.color.state_ok_color : R.color.state_warn_color));
        return convertView;
    }
}
