/*
 * Assigns ProductionFragment's five view fields from the given root view by id, and sets them back
 * to null on unbind. viewIndex is looked up as a plain View, matching its field type. unbind
 * clears the target first, so a second call throws IllegalStateException, and afterwards the
 * fragment sees null in every bound field.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.NotDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductionFragment_ViewBinding implements Unbinder {
  private ProductionFragment target;

  @UiThread
  public ProductionFragment_ViewBinding(ProductionFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.nv_data = Utils.findRequiredViewAsType(source, R.id.nv_data, "field 'nv_data'", NotDataView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", RelativeLayout.class);
    // findRequiredView does no type conversion, so it fits this View-typed field; the other
    // lookups check that the view has the expected class.
    target.viewIndex = Utils.findRequiredView(source, R.id.view_index, "field 'viewIndex'");
  }

  @Override
  public void unbind() {
    ProductionFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is dropped before the fields are nulled, so a repeated unbind is detected by the
    // null check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.nv_data = null;
    target.mRecyclerView = null;
    target.layoutContent = null;
    target.viewIndex = null;
  }
}
