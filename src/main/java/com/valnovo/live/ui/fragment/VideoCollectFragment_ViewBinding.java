/*
 * Binds VideoCollectFragment's refresh layout and grid RecyclerView from its inflated view, and
 * clears both fields again on unbind.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoCollectFragment_ViewBinding implements Unbinder {
  private VideoCollectFragment target;

  public VideoCollectFragment_ViewBinding(VideoCollectFragment target, View source) {
    this.target = target;

    // Throws when the id is missing from the view tree or the view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rlvSmallVideo = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rlvSmallVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoCollectFragment target = this.target;
    // Because target is cleared right after this check, a second unbind call throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.rlvSmallVideo = null;
  }
}
