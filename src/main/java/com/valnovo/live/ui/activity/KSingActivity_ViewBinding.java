/*
 * Connects KSingActivity's annotated fields to views found under a given root and routes clicks on
 * the cancel and clear-history views to its onClick; unbind undoes this. The one-argument
 * constructor uses the activity window's decor view as the root. Each lookup fails with an error
 * naming the field if the view is missing or has another type. Both click listeners are debouncing
 * wrappers.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @Desc K歌
 */
public class KSingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws IllegalStateException.
     */
    private KSingActivity target;

    /**
     * The two clickable views are kept so unbind can remove the listeners set in the constructor.
     */
    private View view7f0a0ff5;
    private View view7f0a0271;

    public KSingActivity_ViewBinding(KSingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KSingActivity_ViewBinding(final KSingActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRecyclerRecord = Utils.findRequiredViewAsType(source, R.id.recycler_record, "field 'mRecyclerRecord'", RecyclerView.class);
        target.mHistoryPage = Utils.findRequiredViewAsType(source, R.id.history_page, "field 'mHistoryPage'", LinearLayout.class);
        target.mRecyclerResult = Utils.findRequiredViewAsType(source, R.id.recycler_result, "field 'mRecyclerResult'", RecyclerView.class);
        target.mLlLet = Utils.findRequiredViewAsType(source, R.id.ll_let, "field 'mLlLet'", LinearLayout.class);
        // Cancel is bound to both a field and the click method, so the view is looked up once,
        // cast for the field, and then given the listener.
        view7f0a0ff5 = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = Utils.castView(view7f0a0ff5, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        view7f0a0ff5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSearchResultTv = Utils.findRequiredViewAsType(source, R.id.search_result_tv, "field 'mSearchResultTv'", TextView.class);
        // Clear history has no field, only the click handler.
        view7f0a0271 = Utils.findRequiredView(source, R.id.clear_history, "method 'onClick'");
        view7f0a0271.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        KSingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mEtSearch = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mRecyclerRecord = null;
        target.mHistoryPage = null;
        target.mRecyclerResult = null;
        target.mLlLet = null;
        target.mTvCancel = null;
        target.mSearchResultTv = null;

        // The listeners are removed so these views no longer call into the unbound activity.
        view7f0a0ff5.setOnClickListener(null);
        view7f0a0ff5 = null;
        view7f0a0271.setOnClickListener(null);
        view7f0a0271 = null;
    }
}
