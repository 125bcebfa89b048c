/*
 * Binds each HospitalPojo to an item_hospital row: name, rank, address, and the appointment count
 * after the label 预约量.
 */
package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.http.pojo.HospitalPojo;

/**
 * Hospitals, one a row: name, rank, address and number of appointments.
 */
public class HospitalListAdapter extends ItemListAdapter<HospitalPojo> {
    public HospitalListAdapter(Context context) {
        super(context);
    }

    /**
     * Same as getItem; the position must lie inside the list.
     */
    public HospitalPojo getHospital(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hospital, parent, false);
        }
        // All four fields are set on every bind, so a recycled row keeps nothing of its last
        // hospital. appointNum is an int, so a hospital without one reads 预约量 0.
        HospitalPojo hospital = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_hospital_name)).setText(hospital.getName());
        ((TextView) convertView.findViewById(R.id.tv_hospital_rank)).setText(hospital.getHosRank());
        ((TextView) convertView.findViewById(R.id.tv_hospital_address)).setText(hospital.getAddress());
        ((TextView) convertView.findViewById(R.id.tv_appoint_count)).setText("预约量 " + hospital.getAppointNum());
        return convertView;
    }
}
