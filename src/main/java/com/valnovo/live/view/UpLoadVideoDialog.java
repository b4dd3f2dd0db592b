package com.valnovo.live.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选择"直播"或"录视频"的底部面板，右上角关闭
 */
public class UpLoadVideoDialog extends Dialog {

    TextView ibtn_live;
    TextView ibtn_recording;
    LinearLayout pop_layout;
    ImageButton ibtn_uploadclose;

    public UpLoadVideoDialog(Context context) {
        super(context);
        pop_layout = new LinearLayout(context);
        pop_layout.setOrientation(LinearLayout.HORIZONTAL);
        pop_layout.setGravity(Gravity.CENTER);
        pop_layout.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        pop_layout.setPadding(padding, padding, padding, padding);
        ibtn_live = new TextView(context);
        ibtn_live.setText("直播");
        ibtn_recording = new TextView(context);
        ibtn_recording.setText("录视频");
        ibtn_uploadclose = new ImageButton(context);
        ibtn_uploadclose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        pop_layout.addView(ibtn_live, weight);
        pop_layout.addView(ibtn_recording, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        pop_layout.addView(ibtn_uploadclose);
        ibtn_uploadclose.setOnClickListener(v -> dismiss());
        setContentView(pop_layout);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
