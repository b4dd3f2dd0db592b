/*
 * Fills a NoticeTimeLineDialog's close button, refresh layout and list fields with views found by
 * id under a given root view, and clears those fields again on unbind.
 */
package com.valnovo.live.view;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeTimeLineDialog_ViewBinding implements Unbinder {
  private NoticeTimeLineDialog target;

  @UiThread
  public NoticeTimeLineDialog_ViewBinding(NoticeTimeLineDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the named class,
    // so the inflated layout must contain all three views before the dialog can use them.
    target.mIbClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'mIbClose'", ImageButton.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeTimeLineDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbClose = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
