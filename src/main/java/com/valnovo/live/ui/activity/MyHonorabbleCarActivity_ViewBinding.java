/*
 * Binds MyHonorabbleCarActivity's list and refresh layout fields by id and sets them back to null
 * on unbind. The one-argument constructor uses the window's decor view as the search root, and
 * findRequiredViewAsType casts each found view, naming the field in its error if none is found.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyHonorabbleCarActivity_ViewBinding implements Unbinder {
  private MyHonorabbleCarActivity target;

  public MyHonorabbleCarActivity_ViewBinding(MyHonorabbleCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyHonorabbleCarActivity_ViewBinding(MyHonorabbleCarActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_my_car, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_my_car, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyHonorabbleCarActivity target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
