package com.valnovo.live.listener;

import android.view.View;

/**
 * 点了列表中的一项
 */
public interface OnItemClickListener<T> {
    void onItemClickListener(View v, T item);
}
