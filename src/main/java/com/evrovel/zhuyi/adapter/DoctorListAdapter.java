/*
 * Binds each DoctorPojo to an item_doctor row and loads its photo through the shared ImageLoader,
 * using one set of display options for every row.
 */
package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.http.pojo.DoctorPojo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Doctors, one a row: photo (the default picture while loading, for none, or on failure), name,
 * level, hospital and department, and what they are good at.
 */
public class DoctorListAdapter extends ItemListAdapter<DoctorPojo> {
    /**
     * Built once per adapter. The default doctor picture stands in while loading, for an empty uri
     * and on failure. Photos are cached in memory and on disk, and decoded as RGB_565 at two bytes
     * a pixel, half of ARGB_8888's four.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_doctor_default)
            .showImageForEmptyUri(R.drawable.ic_doctor_default)
            .showImageOnFail(R.drawable.ic_doctor_default)
            .cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    public DoctorListAdapter(Context context) {
        super(context);
    }

    /**
     * Empties the list without notifying; the rows change at the next notifyDataSetChanged.
     */
    public void clearData() {
        clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doctor, parent, false);
        }
        DoctorPojo doctor = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_doctor_name)).setText(doctor.getName());
        ((TextView) convertView.findViewById(R.id.tv_doctor_level)).setText(doctor.getLevel());
        ((TextView) convertView.findViewById(R.id.tv_doctor_hospital)).setText(
                doctor.getHospitalName() + "  " + doctor.getSecDepHosName());
        ((TextView) convertView.findViewById(R.id.tv_doctor_expert)).setText("擅长：" + doctor.getExpert());
        // Called on every bind, recycled rows included; the loader ties the request to this
        // ImageView, so the earlier doctor's photo is replaced.
        ImageLoader.getInstance().displayImage(doctor.getPicture(),
                (ImageView) convertView.findViewById(R.id.iv_doctor_photo), options);
        return convertView;
    }
}
