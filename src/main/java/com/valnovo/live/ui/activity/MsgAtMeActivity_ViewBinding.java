/*
 * Binds the recycler view and refresh layout of MsgAtMeActivity into its fields by id and nulls
 * them again in unbind. The lookups throw if either id is missing from the layout or has the wrong
 * view type. Calling unbind twice throws, because target is cleared the first time.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgAtMeActivity_ViewBinding implements Unbinder {
  private MsgAtMeActivity target;

  @UiThread
  public MsgAtMeActivity_ViewBinding(MsgAtMeActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgAtMeActivity_ViewBinding(MsgAtMeActivity target, View source) {
    this.target = target;

    target.recyclerViewMsgAt = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_at, "field 'recyclerViewMsgAt'", RecyclerView.class);
    target.refreshLayoutMsgAt = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_at, "field 'refreshLayoutMsgAt'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgAtMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMsgAt = null;
    target.refreshLayoutMsgAt = null;
  }
}
