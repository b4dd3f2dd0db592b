/*
 * Binds MyFollowActivity's three view fields from its layout and clears them again. The
 * one-argument constructor searches the window's decor view, and findRequiredViewAsType looks each
 * view up by id and casts it, using the field description in its error when the view is missing.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFollowActivity_ViewBinding implements Unbinder {
  private MyFollowActivity target;

  public MyFollowActivity_ViewBinding(MyFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFollowActivity_ViewBinding(MyFollowActivity target, View source) {
    this.target = target;

    target.recyclerViewBlacklist = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'recyclerViewBlacklist'", RecyclerView.class);
    target.refreshLayoutBlacklist = Utils.findRequiredViewAsType(source, R.id.refreshLayout_blacklist, "field 'refreshLayoutBlacklist'", SmartRefreshLayout.class);
    target.tbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    MyFollowActivity target = this.target;
    // A second unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewBlacklist = null;
    target.refreshLayoutBlacklist = null;
    target.tbBar = null;
  }
}
