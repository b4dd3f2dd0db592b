/*
 * ButterKnife view binding for GrassUpLoadVideoActivity. It finds the recycler view and the
 * refresh layout in a given view, or in the window's decor view by default, and assigns them to
 * the activity's fields. unbind sets those fields back to null.
 */
package com.valnovo.live.thr.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GrassUpLoadVideoActivity_ViewBinding implements Unbinder {
  private GrassUpLoadVideoActivity target;

  public GrassUpLoadVideoActivity_ViewBinding(GrassUpLoadVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GrassUpLoadVideoActivity_ViewBinding(GrassUpLoadVideoActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GrassUpLoadVideoActivity target = this.target;
    // A second unbind throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a repeated call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
