/*
 * A TextView that acts as a drop-down: at construction it builds a PictureModeDialog holding a
 * ListView backed by ConditionAdapter, 90% of the screen wide. Clicking the view and clicking a
 * list item go to listeners given this view and the dialog. selectItem stores the chosen position
 * in the adapter and shows that item's name, and getCurrentItem reads the selection back from the
 * adapter. setAll replaces nothing on screen; it only feeds items to the adapter.
 */
package com.evrovel.zhuyi.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovel.zhuyi.R;
import com.evrovel.zhuyi.adapter.ConditionAdapter;
import com.evrovel.zhuyi.http.pojo.ConditionInfo;

import java.util.List;

public class SelectTextView extends TextView {
    ConditionAdapter adapter;
    TextItemSelectListener itemSelectListener;

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupDialog();
    }

    private void setupDialog() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogContent = inflater.inflate(R.layout.dialog_single_choice_listview, null);
        ListView lv = (ListView) dialogContent.findViewById(R.id.common_listview);
        adapter = new ConditionAdapter(getContext());
        lv.setAdapter(adapter);

        Dialog dialog = new PictureModeDialog(getContext());
        // Both a touch outside and the back key cancel the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(dialogContent);
        Window win = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // The width is measured once at construction; a 720 px wide screen gives 648.
        win.setLayout(dm.widthPixels * 9/10, ViewGroup.LayoutParams.WRAP_CONTENT);

        lv.setOnItemClickListener(new TextItemClickListener(this, dialog));

        setOnClickListener(new TextViewClickListener(this, dialog));
    }

    /**
     * The position goes to the adapter before the name is read. If reading the item or its name
     * throws, the text falls back to the "please choose" placeholder, and the adapter still keeps
     * that position.
     */
    public void selectItem(int position) {
        adapter.setSelectedPosition(position);
        try {
            setText(adapter.getConditionItem(position).getName());
        } catch (Exception e) {
            setText("请选择");
        }
    }

    /**
     * The result comes from the adapter, so it reflects the last setSelectedPosition, whether it
     * came from selectItem or from elsewhere.
     */
    public ConditionInfo getCurrentItem() {
        return adapter.getSelectedItem();
    }

    public void setAll(List<ConditionInfo> infos) {
        this.adapter.setItems(infos);
    }

    public void setOnExtraItemClickListener(TextItemSelectListener l) {
        itemSelectListener = l;
    }

}
