/*
 * A TextView that builds a single-choice dialog at construction: a ListView backed by HosAdapter,
 * shown in a PictureModeDialog. Clicking the view and clicking a list item both go to listeners
 * built with this view and the dialog. setAll hands the list to the adapter, and
 * setOnExtraItemClickListener stores a callback in itemSelectListener, where those listeners can
 * reach it in the same package.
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
import com.evrovel.zhuyi.adapter.HosAdapter;
import com.evrovel.zhuyi.http.pojo.ConditionInfo;

import java.util.List;

public class SelectHosView extends TextView {
    HosAdapter adapter;
    HosItemSelectListener itemSelectListener;

    public SelectHosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupDialog();
    }

    private void setupDialog() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with a null root, because the dialog adopts the view as its content.
        View dialogContent = inflater.inflate(R.layout.dialog_single_choice_listview, null);
        ListView lv = (ListView) dialogContent.findViewById(R.id.common_listview);
        adapter = new HosAdapter(getContext());
        lv.setAdapter(adapter);

        Dialog dialog = new PictureModeDialog(getContext());
        // Back cancels the dialog, but unlike SelectTextView there is no setCanceledOnTouchOutside
        // call here.
        dialog.setCancelable(true);
        dialog.setContentView(dialogContent);
        Window win = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // The width is 90% of the screen, measured once here, so 1080 px gives 972.
        win.setLayout(dm.widthPixels * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);

        lv.setOnItemClickListener(new HosItemClickListener(this, dialog));
        setOnClickListener(new HosViewClickListener(this, dialog));
    }

    /**
     * Only hands the list to the adapter; the label text is not changed here.
     */
    public void setAll(List<ConditionInfo> infos) {
        this.adapter.setItems(infos);
    }

    public void setOnExtraItemClickListener(HosItemSelectListener l) {
        itemSelectListener = l;
    }
}
