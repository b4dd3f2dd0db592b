/*
 * Binds MyGuardActivity's list and refresh layout fields by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view, and findRequiredViewAsType casts each
 * view, naming the field in its error if the view is missing.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyGuardActivity_ViewBinding implements Unbinder {
  private MyGuardActivity target;

  public MyGuardActivity_ViewBinding(MyGuardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGuardActivity_ViewBinding(MyGuardActivity target, View source) {
    this.target = target;

    target.recyclerViewGuard = Utils.findRequiredViewAsType(source, R.id.recyclerView_guard, "field 'recyclerViewGuard'", RecyclerView.class);
    target.refreshLayoutGuard = Utils.findRequiredViewAsType(source, R.id.refreshLayout_guard, "field 'refreshLayoutGuard'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyGuardActivity target = this.target;
    // Unbinding twice throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewGuard = null;
    target.refreshLayoutGuard = null;
  }
}
