/*
 * A ListView that shows a spinning footer and calls BottomListener.onBottom when it is scrolled to
 * its end. It registers itself as the real scroll listener, and its setOnScrollListener override
 * only stores an outside listener, which then gets every scroll event forwarded. The loading flag
 * blocks further onBottom calls until the caller runs hideLoading, and hasMore and
 * autoLoadOnBottom decide whether reaching the end starts a load. The footer is built once during
 * construction.
 */
package com.evrovel.zhuyi.view.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.util.ClickUtils;

public class DropDownListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Set by the caller through setHasMore. When false, scrolling no longer starts a load, but a
     * direct loadMore call still does.
     */
    private boolean hasMore;
    private FooterLoadingView footerView;
    private LoadingDrawable loadingDrawable;
    /**
     * True from showLoading until hideLoading; loadMore checks it so each load fires onBottom just
     * once.
     */
    private boolean loading;
    private AbsListView.OnScrollListener externalScrollListener;
    private BottomListener bottomListener;
    private Context context;
    /**
     * Field initialisers run before the constructor body, so addLoadingFooter always sees true and
     * the footer always exists; setting this later only affects onScroll.
     */
    private boolean autoLoadOnBottom = true;

    public DropDownListView(Context context) {
        super(context);
        hasMore = true;
        loading = false;
        init(context);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hasMore = true;
        loading = false;
        init(context);
    }

    public DropDownListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        hasMore = true;
        loading = false;
        init(context);
    }

    /**
     * Calls super because the overridden setOnScrollListener below only stores the outside
     * listener.
     */
    private void init(Context context) {
        this.context = context;
        addLoadingFooter();
        super.setOnScrollListener(this);
    }

    private void addLoadingFooter() {
        if (autoLoadOnBottom) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The inflated LinearLayout wraps the spinner; it is added with null data and
            // isSelectable false, so the list does not treat it as a selectable item.
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.drop_down_list_footer, null);
            footerView = new FooterLoadingView(getContext(), DEFAULT_LOADING_BACKGROUND_COLOR, DEFAULT_LOADING_VIEW_SIZE);
            loadingDrawable = new LoadingDrawable(getContext(), footerView);
            loadingDrawable.setBackgroundColor(DEFAULT_LOADING_BACKGROUND_COLOR);
            loadingDrawable.setColorSchemeColors(DEFAULT_COLORS);
            loadingDrawable.setAlpha(255);
            footerView.setImageDrawable(loadingDrawable);
            footerView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // 18 dp above and below the spinner, converted to pixels for this screen.
            int margin = ClickUtils.dip2px(getContext(), 18);
            params.setMargins(0, margin, 0, margin);
            footerView.setLayoutParams(params);
            layout.addView(footerView);
            addFooterView(layout, null, false);
        }
    }

    private void showLoading() {
        footerView.setVisibility(View.VISIBLE);
        loadingDrawable.start();
        loading = true;
    }

    /**
     * Can be called directly. The caller must call hideLoading when its data is in, or any later
     * load is ignored.
     */
    public void loadMore() {
        if (!loading) {
            showLoading();
            if (bottomListener != null) {
                bottomListener.onBottom();
            }
        }
    }

    public void hideLoading() {
        footerView.setVisibility(View.GONE);
        loadingDrawable.stop();
        loading = false;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row, which counts the footer, is visible and the list is not at its
        // top. Example: total 20, first 12, visible 8 gives 20 == 20, so a load starts. A list
        // that fits the screen has first 0 and never triggers.
        if (autoLoadOnBottom && hasMore && firstVisibleItem > 0 && totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
            loadMore();
        }
        if (externalScrollListener != null) {
            externalScrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (externalScrollListener != null) {
            externalScrollListener.onScrollStateChanged(absListView, scrollState);
        }
    }

    public void setAutoLoadOnBottom(boolean autoLoadOnBottom) {
        this.autoLoadOnBottom = autoLoadOnBottom;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setOnBottomListener(BottomListener listener) {
        this.bottomListener = listener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Does not call super, so this view stays the registered listener and forwards each event
        // to l.
        this.externalScrollListener = l;
    }

    /**
     * The default loading view size 默认加载view尺寸
     */
    private static final int DEFAULT_LOADING_VIEW_SIZE = 20;
    private static final int DEFAULT_COLORS[] = {0xFF3A7CEE};
    private static final int DEFAULT_LOADING_BACKGROUND_COLOR = 0xFFFAFAFA;
}
