package com.star.baselibrary.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The dialog that BaseDialogFragment.Builder and MessageDialog.Builder create; screens also
 * extend it directly.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
