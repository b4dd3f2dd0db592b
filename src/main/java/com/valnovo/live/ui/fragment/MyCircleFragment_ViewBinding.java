/*
 * Wires the fragment's recycler view, refresh layout and no-data view by id from the inflated
 * layout. Clicks on the first two go to onViewClicked through debounced listeners. Those two views
 * are also kept in their own fields so unbind can detach their listeners. unbind nulls the target
 * and its three view fields and removes both click listeners. A repeated call throws
 * IllegalStateException.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.NotDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCircleFragment_ViewBinding implements Unbinder {
    private MyCircleFragment target;

    /**
     * view7f0a0bcb holds the recycler view and view7f0a0be2 holds the refresh layout. They are
     * kept only so unbind can clear their click listeners.
     */
    private View view7f0a0bcb;
    private View view7f0a0be2;

    @UiThread
    public MyCircleFragment_ViewBinding(final MyCircleFragment target, View source) {
        this.target = target;

        View view;
        // The view is looked up once, cast with a type check into the field, and then reused to
        // attach the click listener.
        view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'onViewClicked'");
        target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view7f0a0bcb = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked with
        // the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout' and method 'onViewClicked'");
        target.refreshLayout = Utils.castView(view, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view7f0a0be2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nvNotData = Utils.findRequiredViewAsType(source, R.id.nvNotData, "field 'nvNotData'", NotDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCircleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.nvNotData = null;

        // Detaching the listeners releases their references to the fragment, which was captured as
        // the final target.
        view7f0a0bcb.setOnClickListener(null);
        view7f0a0bcb = null;
        view7f0a0be2.setOnClickListener(null);
        view7f0a0be2 = null;
    }
}
