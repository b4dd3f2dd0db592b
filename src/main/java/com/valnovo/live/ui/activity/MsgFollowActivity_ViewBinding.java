/*
 * Binds MsgFollowActivity's recycler view, refresh layout and title bar fields to their views by
 * id, and sets all three to null on unbind. The one-argument constructor searches the window's
 * decor view, so the layout must already be inflated. A missing or wrongly typed view makes
 * findRequiredViewAsType throw. unbind may run only once; a second call throws because target is
 * already null.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgFollowActivity_ViewBinding implements Unbinder {
  private MsgFollowActivity target;

  public MsgFollowActivity_ViewBinding(MsgFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgFollowActivity_ViewBinding(MsgFollowActivity target, View source) {
    this.target = target;

    target.recyclerViewMsgFollow = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_follow, "field 'recyclerViewMsgFollow'", RecyclerView.class);
    target.refreshLayoutMsgFollow = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_follow, "field 'refreshLayoutMsgFollow'", SmartRefreshLayout.class);
    target.mTbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'mTbBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    MsgFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMsgFollow = null;
    target.refreshLayoutMsgFollow = null;
    target.mTbBar = null;
  }
}
