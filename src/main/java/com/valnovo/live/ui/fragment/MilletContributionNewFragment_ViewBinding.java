/*
 * Butter Knife binding that fills MilletContributionNewFragment's recycler view and refresh layout
 * from the inflated layout and nulls them again in unbind. Both ids are required, and a second
 * unbind throws IllegalStateException because target has been cleared.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MilletContributionNewFragment_ViewBinding implements Unbinder {
  private MilletContributionNewFragment target;

  public MilletContributionNewFragment_ViewBinding(MilletContributionNewFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MilletContributionNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
