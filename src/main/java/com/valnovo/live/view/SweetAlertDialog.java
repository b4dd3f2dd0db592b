package com.valnovo.live.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的提示框：转圈与一行文字
 */
public class SweetAlertDialog extends Dialog {

    private final TextView mTitle;

    public SweetAlertDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        root.setBackground(background);
        root.addView(new ProgressBar(context));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setPadding(0, (int) (10 * density), 0, 0);
        root.addView(mTitle);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public String getTitleText() {
        return mTitle.getText().toString();
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
        mTitle.setVisibility(text == null || text.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
