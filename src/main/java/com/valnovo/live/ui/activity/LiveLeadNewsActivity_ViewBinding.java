/*
 * Assigns the three views LiveLeadNewsActivity marks with @BindView, looking each one up by id
 * under a source view and failing if one is missing or of another type; unbind clears them again.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveLeadNewsActivity_ViewBinding implements Unbinder {
    private LiveLeadNewsActivity target;

    public LiveLeadNewsActivity_ViewBinding(LiveLeadNewsActivity target) {
        // Uses the window's decor view, so ids are searched in the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public LiveLeadNewsActivity_ViewBinding(LiveLeadNewsActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTbBar = Utils.findRequiredViewAsType(source, R.id.mTbBar, "field 'mTbBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        LiveLeadNewsActivity target = this.target;
        // Unbinding works only once: target is nulled here, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTbBar = null;
    }
}
