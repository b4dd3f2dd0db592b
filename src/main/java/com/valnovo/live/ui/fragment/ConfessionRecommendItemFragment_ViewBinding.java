/*
 * Connects ConfessionRecommendItemFragment to its inflated layout. The constructor looks up the
 * three required views by id, stores them in the fragment's fields, and sends clicks on the
 * RecyclerView and on the refresh layout to the fragment's onViewClicked through debounced
 * listeners. unbind reverses this and may be called only once.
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

public class ConfessionRecommendItemFragment_ViewBinding implements Unbinder {
    private ConfessionRecommendItemFragment target;

    /**
     * These views are kept so that unbind can remove the click listeners it set.
     */
    private View rcConfessionView;
    private View smartRefreshView;

    @UiThread
    public ConfessionRecommendItemFragment_ViewBinding(final ConfessionRecommendItemFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description text
        // names the field and the method in that error.
        view = Utils.findRequiredView(source, R.id.rc_confession_confession, "field 'rcConfessionConfession' and method 'onViewClicked'");
        target.rcConfessionConfession = Utils.castView(view, R.id.rc_confession_confession, "field 'rcConfessionConfession'", RecyclerView.class);
        rcConfessionView = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession and
        // passes the clicked view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout' and method 'onViewClicked'");
        target.smartRefreshLayout = Utils.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        smartRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nvData = Utils.findRequiredViewAsType(source, R.id.nv_data, "field 'nvData'", NotDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfessionRecommendItemFragment target = this.target;
        // Setting target to null before anything else makes a second unbind throw this exception
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are set to null so that it holds no views after unbinding.
        target.rcConfessionConfession = null;
        target.smartRefreshLayout = null;
        target.nvData = null;

        rcConfessionView.setOnClickListener(null);
        rcConfessionView = null;
        smartRefreshView.setOnClickListener(null);
        smartRefreshView = null;
    }
}
