/*
 * Binds each AppointItemPojo to an item_appoint row. CardTypeUtil turns the coded weekday, session
 * and state into text and also gives the state's colour.
 */
package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.http.pojo.AppointItemPojo;
import com.evrovel.zhuyi.util.CardTypeUtil;

/**
 * 我的预约: one row an appointment, with its hospital, department and doctor, date, weekday,
 * session and coloured state.
 */
public class AppointListAdapter extends ItemListAdapter<AppointItemPojo> {
    public AppointListAdapter(Context context) {
        super(context);
    }

    /**
     * Empties the list without calling notifyDataSetChanged, so the rows on screen change only
     * when something later notifies.
     */
    public void clearData() {
        clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every field is set again below, so nothing of its
        // earlier appointment stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_appoint, parent, false);
        }
        AppointItemPojo item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_hospital_name)).setText(item.getHosName());
        ((TextView) convertView.findViewById(R.id.tv_doctor_name)).setText(item.getDeptName() + "  " + item.getDrName());
        ((TextView) convertView.findViewById(R.id.tv_appoint_time)).setText(item.getSchDate() + "  "
                + CardTypeUtil.getWeekdayName(item.getWeekday()) + "  " + CardTypeUtil.getSchTypeName(item.getSchType()));
        TextView stateView = (TextView) convertView.findViewById(R.id.tv_appoint_state);
        stateView.setText(CardTypeUtil.getApptStateName(item.getAppState()));
        // getApptStateColor gives a colour resource id, and getColor turns it into the colour
        // value that setTextColor needs.
        stateView.setTextColor(context.getResources().getColor(CardTypeUtil.getApptStateColor(item.getAppState())));
        return convertView;
    }
}
