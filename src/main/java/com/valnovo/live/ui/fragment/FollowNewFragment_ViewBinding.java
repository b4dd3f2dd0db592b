/*
 * Connects a FollowNewFragment to its layout. The constructor finds five views by resource id
 * under the source view and stores them in the fragment's fields, and unbind later sets those same
 * fields to null. Every lookup is required, so a layout without one of these ids fails when the
 * binding is created, not later.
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

public class FollowNewFragment_ViewBinding implements Unbinder {
  private FollowNewFragment target;

  public FollowNewFragment_ViewBinding(FollowNewFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'mLlView'", LinearLayout.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.mMainFollowHeaderView = Utils.findRequiredViewAsType(source, R.id.mainFollowHeaderView, "field 'mMainFollowHeaderView'", MainFollowHeaderView.class);
  }

  @Override
  public void unbind() {
    FollowNewFragment target = this.target;
    // Setting this.target to null before clearing the fields makes a second unbind call throw
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLlView = null;
    target.viewTop = null;
    target.mMainFollowHeaderView = null;
  }
}
