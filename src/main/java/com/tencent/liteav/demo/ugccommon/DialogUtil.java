/*
 * Builds and shows a single-button tip dialog. It inflates the tip layout into a Dialog with the
 * confirm style, fills in the title and message, and then shows it. Tapping OK first dismisses the
 * dialog and then passes the click to the optional listener.
 */
package com.tencent.liteav.demo.ugccommon;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.liteav.demo.common.R;

/**
 * 自定义Dialog
 */

public class DialogUtil {

    public static void showDialog(Context context, String title, String msg, final View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ConfirmDialogStyle);
        // The layout is inflated without a parent, because setContentView attaches it to the
        // dialog.
        View tvContent = LayoutInflater.from(context).inflate(R.layout.dialog_ugc_tip, null);
        dialog.setContentView(tvContent);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
        Button btnOk = (Button) dialog.findViewById(R.id.btn_ok);

        tvTitle.setText(title);
        tvMsg.setText(msg);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before calling the listener makes the dialog close even when no
                // listener is given.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        dialog.show();
    }
}
