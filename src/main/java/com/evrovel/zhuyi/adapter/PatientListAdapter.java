/*
 * Binds each PatientPojo to an item_patient row. CardTypeUtil turns the card type code into a
 * name, and selectMode, fixed at construction, decides whether each row shows its 选择 label.
 */
package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.http.pojo.PatientPojo;
import com.evrovel.zhuyi.util.CardTypeUtil;

/**
 * Patients, one a row: name, 默认 for the default one, and card type and number. In select mode
 * (picking a patient for an appointment) each row also reads 选择.
 */
public class PatientListAdapter extends ItemListAdapter<PatientPojo> {
    /**
     * Applies to every row; being final, one adapter cannot switch modes.
     */
    private final boolean selectMode;

    public PatientListAdapter(Context context, boolean selectMode) {
        super(context);
        this.selectMode = selectMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_patient, parent, false);
        }
        PatientPojo patient = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_patient_name)).setText(patient.getRealName());
        // Only the exact string "Y" marks the default patient; null or any other value hides the
        // 默认 label. Visibility is set both ways because rows are recycled.
        convertView.findViewById(R.id.tv_patient_default).setVisibility(
                "Y".equals(patient.getIsDefault()) ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_patient_card)).setText(
                CardTypeUtil.getCardTypeName(patient.getMedCardType()) + "  " + patient.getMedCardNo());
        convertView.findViewById(R.id.tv_patient_select).setVisibility(selectMode ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
