/*
 * Plain holder of one menu button's look, read once by SwipeMenuLayout when it builds the row's
 * buttons.
 */
package com.evrovel.zhuyi.view.swipemenulistview;

import android.content.Context;
import android.graphics.Color;

/**
 * One button of a swipe menu: its title, title colour and size (sp), width (px) and background
 * colour.
 */
public class SwipeMenuItem {
    private String title;
    private int titleColor = Color.WHITE;
    private int titleSize = 16;
    /**
     * Defaults to 0, which gives the button no width and adds nothing to the menu width. If every
     * item stays 0, the list never starts a swipe on that row.
     */
    private int width;
    private int background = Color.GRAY;

    /**
     * The context is not used; every field starts at its default.
     */
    public SwipeMenuItem(Context context) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getBackground() {
        return background;
    }

    /** @param color a colour value (0xAARRGGBB), not a resource id */
    public void setBackground(int color) {
        this.background = color;
    }
}
