/*
 * Butter Knife binding for LiveHotFragment. The constructor finds the refresh layout and the
 * RecyclerView by id in the inflated view and assigns them to the fragment's bound fields; unbind
 * sets those fields back to null.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveHotFragment_ViewBinding implements Unbinder {
  private LiveHotFragment target;

  public LiveHotFragment_ViewBinding(LiveHotFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyClerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveHotFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyClerview = null;
  }
}
