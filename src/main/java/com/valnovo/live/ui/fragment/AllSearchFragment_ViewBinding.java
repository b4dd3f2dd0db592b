/*
 * Looks up AllSearchFragment's refresh layout, list and empty-state view by id in the given root.
 * Utils.findRequiredViewAsType throws when a view is missing or of the wrong type. unbind nulls
 * the same three fields and clears target, so a second call throws IllegalStateException.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.NotDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllSearchFragment_ViewBinding implements Unbinder {
  private AllSearchFragment target;

  public AllSearchFragment_ViewBinding(AllSearchFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nv_not_data = Utils.findRequiredViewAsType(source, R.id.nv_not_data, "field 'nv_not_data'", NotDataView.class);
  }

  @Override
  public void unbind() {
    AllSearchFragment target = this.target;
    // target doubles as the "still bound" flag; it is cleared before the fields, so unbind works
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.nv_not_data = null;
  }
}
