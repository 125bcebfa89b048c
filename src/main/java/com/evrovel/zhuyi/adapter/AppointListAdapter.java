package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.http.pojo.AppointItemPojo;
import com.evrovel.zhuyi.util.CardTypeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约: one row an appointment, with its hospital, department and doctor, date, weekday,
 * session and coloured state.
 */
public class AppointListAdapter extends BaseAdapter {
    private final Context context;
    private final List<AppointItemPojo> items = new ArrayList<AppointItemPojo>();

    public AppointListAdapter(Context context) {
        this.context = context;
    }

    public void clearData() {
        items.clear();
    }

    public void addAll(List<AppointItemPojo> list) {
        items.addAll(list);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AppointItemPojo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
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
        stateView.setTextColor(context.getResources().getColor(CardTypeUtil.getApptStateColor(item.getAppState())));
        return convertView;
    }
}
