/*
 * Binds the views of a ConfessionMessageListActivity layout into the activity's fields and sends
 * clicks on four of them to its onViewClicked; unbind undoes both. The one-argument constructor
 * searches under the window's decor view, and the two-argument one searches under any given root.
 * Each lookup throws if the id is missing or the view has the wrong type. Four fields keep the
 * clickable views so unbind can remove their listeners. unbind may run only once.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.InputView;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConfessionMessageListActivity_ViewBinding implements Unbinder {
  private ConfessionMessageListActivity target;

  /**
   * Holds the title bar view so unbind can detach its click listener; the three fields below do
   * the same for the status view, the list and the refresh layout.
   */
  private View view2131365449;

  private View view2131365394;

  private View view2131364744;

  private View view2131365318;

  public ConfessionMessageListActivity_ViewBinding(ConfessionMessageListActivity target) {
    // Views are looked up under the decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ConfessionMessageListActivity_ViewBinding(final ConfessionMessageListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
    target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    view2131365449 = view;
    // DebouncingOnClickListener ignores a click that follows too soon after one it already
    // handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_view, "field 'statusView' and method 'onViewClicked'");
    // statusView is a plain View field, so no cast is needed.
    target.statusView = view;
    view2131365394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rc_confession_confession, "field 'rcConfessionConfession' and method 'onViewClicked'");
    target.rcConfessionConfession = Utils.castView(view, R.id.rc_confession_confession, "field 'rcConfessionConfession'", RecyclerView.class);
    view2131364744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout' and method 'onViewClicked'");
    target.smartRefreshLayout = Utils.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view2131365318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivInput is bound but gets no click listener, so unbind only nulls the field.
    target.ivInput = Utils.findRequiredViewAsType(source, R.id.ivInput, "field 'ivInput'", InputView.class);
  }

  @Override
  public void unbind() {
    ConfessionMessageListActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBar = null;
    target.statusView = null;
    target.rcConfessionConfession = null;
    target.smartRefreshLayout = null;
    target.ivInput = null;

    // Each listener captured target, so removing the listeners keeps the views from holding the
    // activity after unbinding.
    view2131365449.setOnClickListener(null);
    view2131365449 = null;
    view2131365394.setOnClickListener(null);
    view2131365394 = null;
    view2131364744.setOnClickListener(null);
    view2131364744 = null;
    view2131365318.setOnClickListener(null);
    view2131365318 = null;
  }
}
