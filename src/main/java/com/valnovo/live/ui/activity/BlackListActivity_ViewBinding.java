/*
 * Fills BlackListActivity's list and refresh-layout fields from views found under a root, and
 * clears them on unbind. The one-argument constructor uses the activity window's decor view as
 * that root. findRequiredViewAsType throws if a view is missing or has the wrong type, so the
 * layout and these fields must stay in step.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  public BlackListActivity_ViewBinding(BlackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
    this.target = target;

    target.recyclerViewBlacklist = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'recyclerViewBlacklist'", RecyclerView.class);
    target.refreshLayoutBlacklist = Utils.findRequiredViewAsType(source, 2131364835, "field 'refreshLayoutBlacklist'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BlackListActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewBlacklist = null;
    target.refreshLayoutBlacklist = null;
  }
}
