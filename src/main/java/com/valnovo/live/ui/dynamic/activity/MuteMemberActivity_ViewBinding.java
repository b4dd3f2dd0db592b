// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.ui.dynamic.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MuteMemberActivity_ViewBinding implements Unbinder {
  private MuteMemberActivity target;

  private View view7f0a076f;

  private View view7f0a0be2;

  private View view7f0a00ee;

  @UiThread
  public MuteMemberActivity_ViewBinding(MuteMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MuteMemberActivity_ViewBinding(final MuteMemberActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
    target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    view7f0a076f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMuteMemberItem = Utils.findRequiredViewAsType(source, R.id.rv_mute_member_item, "field 'rvMuteMemberItem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout' and method 'onViewClicked'");
    target.refreshLayout = Utils.castView(view, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view7f0a0be2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_box_item, "method 'onViewClicked'");
    view7f0a00ee = view;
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
    MuteMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBar = null;
    target.rvMuteMemberItem = null;
    target.refreshLayout = null;

    view7f0a076f.setOnClickListener(null);
    view7f0a076f = null;
    view7f0a0be2.setOnClickListener(null);
    view7f0a0be2 = null;
    view7f0a00ee.setOnClickListener(null);
    view7f0a00ee = null;
  }
}
