package com.tencent.liteav.demo.videoediter;

import android.view.View;

/**
 * Hands a BaseTxDialog's content view to its owner once built, to find and fill its views.
 */
public interface OnTXDialogCallResult {
    void result(View view);
}
