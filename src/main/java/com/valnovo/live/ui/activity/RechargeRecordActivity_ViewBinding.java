/*
 * Binds RechargeRecordActivity's three view fields to their views by id and clears them again on
 * unbind.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RechargeRecordActivity_ViewBinding implements Unbinder {
  private RechargeRecordActivity target;

  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target) {
    // Searches the window's decor view, so the activity's layout must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTbBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTbBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    RechargeRecordActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why the activity's error callbacks check mRefreshLayout for null.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTbBar = null;
  }
}
