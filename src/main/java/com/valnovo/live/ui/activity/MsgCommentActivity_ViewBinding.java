/*
 * Binds MsgCommentActivity's recycler view and refresh layout fields to views in its layout, and
 * clears them again on unbind. The one-argument constructor looks the views up under the window's
 * decor view, so the content view must already be set. findRequiredViewAsType throws when an id is
 * missing or the view has another type.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgCommentActivity_ViewBinding implements Unbinder {
  private MsgCommentActivity target;

  public MsgCommentActivity_ViewBinding(MsgCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgCommentActivity_ViewBinding(MsgCommentActivity target, View source) {
    this.target = target;

    target.recyclerViewMsgComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_comment, "field 'recyclerViewMsgComment'", RecyclerView.class);
    target.refreshLayoutMsgComment = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_comment, "field 'refreshLayoutMsgComment'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgCommentActivity target = this.target;
    // target is nulled on the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMsgComment = null;
    target.refreshLayoutMsgComment = null;
  }
}
