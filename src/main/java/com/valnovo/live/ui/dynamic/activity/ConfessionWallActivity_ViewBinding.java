/*
 * Binds five views of a ConfessionWallActivity layout to the activity's fields by id and clears
 * them in unbind; no click listeners are set. Each lookup throws an exception naming the field if
 * the id is absent or the view has another type.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.NotDataView;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConfessionWallActivity_ViewBinding implements Unbinder {
  private ConfessionWallActivity target;

  public ConfessionWallActivity_ViewBinding(ConfessionWallActivity target) {
    // Views are searched under the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ConfessionWallActivity_ViewBinding(ConfessionWallActivity target, View source) {
    this.target = target;

    target.rc_confession_confession = Utils.findRequiredViewAsType(source, R.id.rc_confession_confession, "field 'rc_confession_confession'", RecyclerView.class);
    // status_view is a plain View field, so it is found without a type check.
    target.status_view = Utils.findRequiredView(source, R.id.status_view, "field 'status_view'");
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TitleBar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nvNotData = Utils.findRequiredViewAsType(source, R.id.nvNotData, "field 'nvNotData'", NotDataView.class);
  }

  @Override
  public void unbind() {
    ConfessionWallActivity target = this.target;
    // target is cleared on the first call, so any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_confession_confession = null;
    target.status_view = null;
    target.tb_bar = null;
    target.smartRefreshLayout = null;
    target.nvNotData = null;
  }
}
