package com.valnovo.live.view;

import android.content.Context;

/**
 * PK 匹配对手中的等待框
 */
public class PKMatchAlertDialog extends SweetAlertDialog {

    public PKMatchAlertDialog(Context context) {
        super(context);
        setTitleText("正在匹配对手…");
        setCanceledOnTouchOutside(false);
    }
}
