/*
 * Shows a filter tab made from the view_tab_filter layout, with a name label and an indicator
 * image, and owns the FilterPopup that opens under it. Both the popup listener and the click
 * listener get this view, so they can read the tab id and call showPopup or dismissPopup. setTab
 * fills in the id and label and picks the text colour from the highlight flag.
 */
package com.evrovel.zhuyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovel.zhuyi.R;

public class FilterTabView extends LinearLayout {
    /**
     * showPopup sets this to true, and no method in this class sets it back.
     */
    boolean selected = false;
    boolean highlighted = false;
    ImageView indicatorView;

    FilterPopup popup;

    private String tabId = null;

    private TextView tabName;

	public FilterTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	
		// Has to run before the findViewById calls, which search the child it adds.
		setContentView(R.layout.view_tab_filter);
		tabName = (TextView) findViewById(R.id.tv_tab_name);
		indicatorView = (ImageView) findViewById(R.id.imageview_tab_indicator);

        popup = new FilterPopup(getContext());
        popup.setListener(new PopupListener(this));
        setOnClickListener(new TabClickListener(this));
	}
	
    public void dismissPopup() {
    	if (popup != null)
    		popup.dismiss();
    }

    public void showPopup(View ref) {
    	if (popup != null) {
    		popup.show(ref);
    		selected = true;
    	}
    }
	
    public void setTab(String tabId, String name, boolean highlight) {
        this.tabId = tabId;
        tabName.setText(name);
        this.highlighted = highlight;
        // A false highlight puts back the layout's plain text colour.
        tabName.setTextColor(getResources().getColor(highlight ? R.color.txt_color_n : R.color.txt_color));
    }
    
    public String getTabId() {
        return tabId;
    }

    
    /**
     * Inflating with a null root drops the root's layout params from the XML, so the child gets
     * this LinearLayout's default params.
     */
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        addView(inflater.inflate(layoutResID, null));
    }
   
}
