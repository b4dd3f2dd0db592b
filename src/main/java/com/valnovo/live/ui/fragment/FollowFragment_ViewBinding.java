/*
 * Looks up the refresh layout, the list, a LinearLayout and the MainFollowHeaderView in the
 * inflated view and assigns them to FollowFragment's fields. unbind sets all four back to null.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.widget.MainFollowHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent from the source view or the view is not of the
    // requested class.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'mLlView'", LinearLayout.class);
    target.mMainFollowHeaderView = Utils.findRequiredViewAsType(source, R.id.mainFollowHeaderView, "field 'mMainFollowHeaderView'", MainFollowHeaderView.class);
  }

  @Override
  public void unbind() {
    FollowFragment target = this.target;
    // The target reference is dropped before the fields are cleared, so a repeated unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLlView = null;
    target.mMainFollowHeaderView = null;
  }
}
