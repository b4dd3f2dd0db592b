/*
 * Finds MsgNotifyActivity's list and refresh views by id and assigns them to its fields; unbind
 * sets both fields back to null. The one-argument constructor searches the activity's window decor
 * view.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgNotifyActivity_ViewBinding implements Unbinder {
  private MsgNotifyActivity target;

  @UiThread
  public MsgNotifyActivity_ViewBinding(MsgNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgNotifyActivity_ViewBinding(MsgNotifyActivity target, View source) {
    this.target = target;

    target.recyclerViewMsgSystem = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_system, "field 'recyclerViewMsgSystem'", RecyclerView.class);
    target.refreshLayoutMsgSystem = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_system, "field 'refreshLayoutMsgSystem'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgNotifyActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMsgSystem = null;
    target.refreshLayoutMsgSystem = null;
  }
}
