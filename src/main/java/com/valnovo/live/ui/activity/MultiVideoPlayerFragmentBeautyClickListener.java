/*
 * A click listener that ignores which view was clicked and asks the shared BeautyManage instance,
 * via getInstance(), to make its beauty layout visible.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import com.tencent.liteav.demo.videorecord.BeautyManage;

class MultiVideoPlayerFragmentBeautyClickListener implements View.OnClickListener {
    final MultiVideoPlayerFragment fragment;

    MultiVideoPlayerFragmentBeautyClickListener(MultiVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BeautyManage.getInstance().setBeautyLayoutVisible();
    }
}
