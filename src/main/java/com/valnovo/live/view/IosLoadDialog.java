package com.valnovo.live.view;

import android.content.Context;

/**
 * 下载或加载时的等待框，不可点外部取消
 */
public class IosLoadDialog extends SweetAlertDialog {

    public IosLoadDialog(Context context) {
        super(context);
        setTitleText(null);
        setCanceledOnTouchOutside(false);
    }
}
