package com.tencent.qcloud.tuikit.timcommon.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * Taps on a chat message row. view is the view that was tapped (the row or a link inside it).
 */
public interface OnItemClickListener {
    void onMessageClick(View view, int position, TUIMessageBean messageBean);

    default void onMessageLongClick(View view, int position, TUIMessageBean messageBean) {
    }
}
