package com.valnovo.live.listener;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框的取消与确定
 */
public interface DialogInterface {
    void cancelDialog(View view, Dialog dialog);

    void determineDialog(View view, Dialog dialog);
}
