package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.http.pojo.PatientPojo;
import com.evrovel.zhuyi.util.CardTypeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Patients, one a row: name, 默认 for the default one, and card type and number. In select mode
 * (picking a patient for an appointment) each row also reads 选择.
 */
public class PatientListAdapter extends BaseAdapter {
    private final Context context;
    private final boolean selectMode;
    private final List<PatientPojo> items = new ArrayList<PatientPojo>();

    public PatientListAdapter(Context context, boolean selectMode) {
        this.context = context;
        this.selectMode = selectMode;
    }

    public void clear() {
        items.clear();
    }

    public void addAll(List<PatientPojo> list) {
        items.addAll(list);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PatientPojo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_patient, parent, false);
        }
        PatientPojo patient = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_patient_name)).setText(patient.getRealName());
        convertView.findViewById(R.id.tv_patient_default).setVisibility(
                "Y".equals(patient.getIsDefault()) ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_patient_card)).setText(
                CardTypeUtil.getCardTypeName(patient.getMedCardType()) + "  " + patient.getMedCardNo());
        convertView.findViewById(R.id.tv_patient_select).setVisibility(selectMode ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
