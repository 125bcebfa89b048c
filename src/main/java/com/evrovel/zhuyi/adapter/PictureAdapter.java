/*
 * Grid of picked pictures plus a trailing add cell. getCount is one more than the number of
 * pictures, getItem gives null for the add cell, and getView draws either the picture or the
 * system add icon. getPictureList hands out the live list, not a copy.
 */
package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrovel.zhuyi.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The pictures picked for an upload (uri strings) as grid cells, followed by one "add" cell at
 * position getPictureCount().
 */
public class PictureAdapter extends ItemListAdapter<String> {
    public PictureAdapter(Context context) {
        super(context);
    }

    public int getPictureCount() {
        return items.size();
    }

    public String getPicture(int position) {
        return items.get(position);
    }

    /**
     * Appends without redrawing; the grid changes at the next notifyDataSetChanged.
     */
    public void addPicture(String uri) {
        items.add(uri);
    }

    public void addPictures(List<String> uris) {
        addAll(uris);
    }

    public List<String> getPictureList() {
        return items;
    }

    @Override
    public int getCount() {
        // For example, 3 pictures give 4 cells, with the add cell at position 3; an empty adapter
        // still shows the add cell.
        return items.size() + 1;
    }

    /** The picture's uri, or null for the add cell. */
    @Override
    public String getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_picture, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_picture);
        if (position < items.size()) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(items.get(position), imageView);
        } else {
            // A recycled cell may still be loading a picture; cancelling it stops that picture
            // from drawing over the add icon.
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(android.R.drawable.ic_input_add);
        }
        return convertView;
    }
}
