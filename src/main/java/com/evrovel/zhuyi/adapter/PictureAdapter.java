package com.evrovel.zhuyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evrovel.zhuyi.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for an upload (uri strings) as grid cells, followed by one "add" cell at
 * position getPictureCount().
 */
public class PictureAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> pictures = new ArrayList<String>();

    public PictureAdapter(Context context) {
        this.context = context;
    }

    public int getPictureCount() {
        return pictures.size();
    }

    public String getPicture(int position) {
        return pictures.get(position);
    }

    public void addPicture(String uri) {
        pictures.add(uri);
    }

    public void addPictures(List<String> uris) {
        pictures.addAll(uris);
    }

    public void clear() {
        pictures.clear();
    }

    public List<String> getPictureList() {
        return pictures;
    }

    @Override
    public int getCount() {
        return pictures.size() + 1;
    }

    /** The picture's uri, or null for the add cell. */
    @Override
    public Object getItem(int position) {
        return position < pictures.size() ? pictures.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_picture, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_picture);
        if (position < pictures.size()) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(pictures.get(position), imageView);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(android.R.drawable.ic_input_add);
        }
        return convertView;
    }
}
