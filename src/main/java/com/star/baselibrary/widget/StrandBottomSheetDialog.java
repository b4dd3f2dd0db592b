package com.star.baselibrary.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * A sheet from the bottom with one row per item; a tap closes it and gives the row's index and
 * text to the listener.
 */
public class StrandBottomSheetDialog extends BottomSheetDialog {

    public interface OnItemClickListener {
        void onItemClick(Integer position, String item);
    }

    private final OnItemClickListener listener;
    private final LinearLayout list;

    public StrandBottomSheetDialog(Context context, OnItemClickListener listener) {
        super(context);
        this.listener = listener;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        setContentView(list);
    }

    public void setItems(List<String> items) {
        list.removeAllViews();
        if (items == null) {
            return;
        }
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final String item = items.get(i);
            TextView row = new TextView(getContext());
            row.setText(item);
            row.setGravity(Gravity.CENTER);
            row.setTextColor(0xFF333333);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            View line = new View(getContext());
            line.setBackgroundColor(0xFFEEEEEE);
            list.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
