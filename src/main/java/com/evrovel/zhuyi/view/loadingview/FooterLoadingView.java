/*
 * An ImageView that always measures as a fixed square in pixels, with a one-colour oval
 * ShapeDrawable as its background; any image set on it draws over that circle.
 */
package com.evrovel.zhuyi.view.loadingview;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;

/**
 * The round loading indicator in DropDownListView's footer: a square of sizeDp on a circle of bgColor.
 */
public class FooterLoadingView extends ImageView {
    private final int sizePx;

    public FooterLoadingView(Context context, int bgColor, int sizeDp) {
        super(context);
        // Converts dp to px, rounding to the nearest pixel: 25 dp at density 1.5 gives 37.5 + 0.5
        // = 38.
        sizePx = (int) (sizeDp * context.getResources().getDisplayMetrics().density + 0.5f);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(bgColor);
        setBackground(circle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores both measure specs, so layout params such as match_parent never change the size.
        setMeasuredDimension(sizePx, sizePx);
    }
}
