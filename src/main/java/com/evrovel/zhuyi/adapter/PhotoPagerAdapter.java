/*
 * Gives a ViewPager one page per picture uri, each a full-size ImageView loaded through the shared
 * ImageLoader. removeAt deletes from the adapter's own copy of the list, and toJson serialises
 * what is left, so a caller can read back the pictures kept after removals.
 */
package com.evrovel.zhuyi.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrovel.zhuyi.util.JsonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One page a picture (a uri string), shown whole. Pictures can be removed; the remaining list is
 * given back as JSON.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private final List<String> urls;

    public PhotoPagerAdapter(List<String> urls) {
        // Copied so that removals here don't touch the caller's list; urls must not be null.
        this.urls = new ArrayList<String>(urls);
    }

    public String toJson() {
        return JsonUtils.toJson(urls);
    }

    public int getPhotoCount() {
        return urls.size();
    }

    /** Removes the picture and tells the pager, so its page count stays in step. */
    public void removeAt(int index) {
        // remove(int) removes by index; an index outside 0 to size-1 throws.
        urls.remove(index);
        notifyDataSetChanged();
    }

    /** Draws the pages anew from the list. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.getInstance().displayImage(urls.get(position), imageView);
        // The pager shows only what instantiateItem adds to the container, so this step can't be
        // left out.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Every page is rebuilt on a change, since removing one shifts the rest. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
