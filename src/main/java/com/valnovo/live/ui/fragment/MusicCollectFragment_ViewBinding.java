/*
 * Binds the fragment's refresh layout and recycler view by id from the inflated view, failing if
 * either is missing or of the wrong type. unbind nulls both fields and the stored target. A second
 * call to unbind throws IllegalStateException, because the target is already null.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicCollectFragment_ViewBinding implements Unbinder {
    private MusicCollectFragment target;

    @UiThread
    public MusicCollectFragment_ViewBinding(MusicCollectFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicCollectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
