/*
 * Binds MsgLikeActivity's recycler view and refresh layout fields by id, and sets them to null on
 * unbind. The one-argument constructor searches under the window's decor view, so the layout must
 * already be set. findRequiredViewAsType throws if a view is missing or of the wrong type, and
 * calling unbind twice throws.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgLikeActivity_ViewBinding implements Unbinder {
  private MsgLikeActivity target;

  public MsgLikeActivity_ViewBinding(MsgLikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgLikeActivity_ViewBinding(MsgLikeActivity target, View source) {
    this.target = target;

    target.recyclerViewMsgDigger = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_digger, "field 'recyclerViewMsgDigger'", RecyclerView.class);
    target.refreshLayoutMsgDigger = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_digger, "field 'refreshLayoutMsgDigger'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgLikeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMsgDigger = null;
    target.refreshLayoutMsgDigger = null;
  }
}
