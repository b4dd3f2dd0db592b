// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.ui.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valnovo.live.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ShoppingGuideFragment_ViewBinding implements Unbinder {
  private ShoppingGuideFragment target;

  private View view7f0a0bcb;

  private View view7f0a064f;

  @UiThread
  public ShoppingGuideFragment_ViewBinding(final ShoppingGuideFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view7f0a0bcb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout' and method 'onViewClicked'");
    target.refreshLayout = Utils.castView(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view7f0a064f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    view7f0a0bcb.setOnClickListener(null);
    view7f0a0bcb = null;
    view7f0a064f.setOnClickListener(null);
    view7f0a064f = null;
  }
}
