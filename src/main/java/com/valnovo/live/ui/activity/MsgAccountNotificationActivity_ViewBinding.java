/*
 * Binds four views of MsgAccountNotificationActivity into its fields by id and clears those fields
 * again in unbind. The activity's ButterKnife.bind(this) call is what creates this binding. A
 * second unbind throws, because the first one nulls target.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.NotDataView;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgAccountNotificationActivity_ViewBinding implements Unbinder {
  private MsgAccountNotificationActivity target;

  @UiThread
  public MsgAccountNotificationActivity_ViewBinding(MsgAccountNotificationActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgAccountNotificationActivity_ViewBinding(MsgAccountNotificationActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // message names the field.
    target.recyclerViewMsgSystem = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_system, "field 'recyclerViewMsgSystem'", RecyclerView.class);
    target.refreshLayoutMsgSystem = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_system, "field 'refreshLayoutMsgSystem'", SmartRefreshLayout.class);
    target.tbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    target.nvData = Utils.findRequiredViewAsType(source, R.id.nv_data, "field 'nvData'", NotDataView.class);
  }

  @Override
  public void unbind() {
    MsgAccountNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object is still alive.
    target.recyclerViewMsgSystem = null;
    target.refreshLayoutMsgSystem = null;
    target.tbBar = null;
    target.nvData = null;
  }
}
