package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog in the given theme; callers set its content view and read its views.
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
