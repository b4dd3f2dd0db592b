package com.valnovo.live.utils.commrecycleviewadpter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 条目的点击与长按
 */
public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View view, Object data, int position);

    boolean onItemLongClick(ViewGroup parent, View view, Object data, int position);
}
