/*
 * Binds ManageListActivity's three annotated fields to views found by id, under the activity's
 * decor view or a given root, and clears them again in unbind. Utils.findRequiredViewAsType throws
 * if a view is absent or has the wrong type, naming the field in its message. unbind may run only
 * once, because a second call finds target already null and throws IllegalStateException.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManageListActivity_ViewBinding implements Unbinder {
  private ManageListActivity target;

  public ManageListActivity_ViewBinding(ManageListActivity target) {
    // Without an explicit root, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ManageListActivity_ViewBinding(ManageListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    ManageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.tbBar = null;
  }
}
