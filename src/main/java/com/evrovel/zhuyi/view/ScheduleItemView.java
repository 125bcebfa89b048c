/*
 * Inflates view_schedule_item into itself once in the constructor and keeps its four text views.
 * setSchedule can then be called again and again, and each call overwrites all four texts and the
 * state color.
 */
package com.evrovel.zhuyi.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.http.pojo.SchedulePojo;
import com.evrovel.zhuyi.util.CardTypeUtil;

/**
 * A schedule card: date, weekday, session, and the places left (or the state when it cannot be
 * booked).
 */
public class ScheduleItemView extends LinearLayout {
    private final TextView dateView;
    private final TextView weekdayView;
    private final TextView sessionView;
    private final TextView stateView;

    public ScheduleItemView(Context context) {
        super(context);
        // attachToRoot true makes the inflated views children of this LinearLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_schedule_item, this, true);
        dateView = (TextView) findViewById(R.id.tv_schedule_date);
        weekdayView = (TextView) findViewById(R.id.tv_schedule_weekday);
        sessionView = (TextView) findViewById(R.id.tv_schedule_session);
        stateView = (TextView) findViewById(R.id.tv_schedule_state);
    }

    public void setSchedule(SchedulePojo schedule) {
        dateView.setText(schedule.getDate());
        // A weekday outside 1..7 or an unknown session code gives null text here.
        weekdayView.setText(CardTypeUtil.getWeekdayName(schedule.getWeekDay()));
        sessionView.setText(CardTypeUtil.getSchTypeName(schedule.getSchType()));
        // State 1 is 可预约: the card shows the places left instead.
        if (schedule.getSchState() == 1) {
            // E.g. 3 places left shows "余号 3".
            stateView.setText("余号 " + schedule.getAvailableNum());
            // Both branches set the color, so a card that is filled again never keeps the color
            // from its previous state.
            stateView.setTextColor(getResources().getColor(R.color.txt_btn_color));
        } else {
            // An unknown state code gives null text.
            stateView.setText(CardTypeUtil.getSchStateName(schedule.getSchState()));
            stateView.setTextColor(getResources().getColor(R.color.txt_color_gray));
        }
    }
}
