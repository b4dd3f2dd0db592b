/*
 * Connects BeanCommonActivity's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches the given root. Each id must be present and of the declared type.
 * unbind sets every bound field to null and forgets the target.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeanCommonActivity_ViewBinding implements Unbinder {
  private BeanCommonActivity target;

  public BeanCommonActivity_ViewBinding(BeanCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeanCommonActivity_ViewBinding(BeanCommonActivity target, View source) {
    this.target = target;

    target.mTbBar = Utils.findRequiredViewAsType(source, R.id.mTbBar, "field 'mTbBar'", TitleBar.class);
    target.count_income = Utils.findRequiredViewAsType(source, R.id.count_income, "field 'count_income'", TextView.class);
    target.today_income = Utils.findRequiredViewAsType(source, R.id.today_income, "field 'today_income'", TextView.class);
    target.cons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'cons'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BeanCommonActivity target = this.target;
    // A second unbind throws because the target was already dropped by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbBar = null;
    target.count_income = null;
    target.today_income = null;
    target.cons = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
