/*
 * Binds LikeVideoFragment's five annotated fields to views found in the given source view and
 * nulls them again on unbind. The constructor throws if any id is missing or holds another type.
 * No listeners are set, so unbind only has to clear the fields, and a second unbind finds target
 * null and throws.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.NotDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LikeVideoFragment_ViewBinding implements Unbinder {
  private LikeVideoFragment target;

  public LikeVideoFragment_ViewBinding(LikeVideoFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcyView, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
    // viewIndex is declared as a plain View, so it is looked up without a cast.
    target.viewIndex = Utils.findRequiredView(source, R.id.view_index, "field 'viewIndex'");
    target.nv_data = Utils.findRequiredViewAsType(source, R.id.nv_data, "field 'nv_data'", NotDataView.class);
  }

  @Override
  public void unbind() {
    LikeVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.layoutContent = null;
    target.viewIndex = null;
    target.nv_data = null;
  }
}
