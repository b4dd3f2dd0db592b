/*
 * Assigns RankUserFragment's recyclerView and refreshLayout fields to the views with ids
 * mRecyclerView and mRefreshLayout in the given root view, and sets both back to null on unbind.
 * The target is cleared first, so a second unbind throws IllegalStateException.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RankUserFragment_ViewBinding implements Unbinder {
  private RankUserFragment target;

  @UiThread
  public RankUserFragment_ViewBinding(RankUserFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RankUserFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
