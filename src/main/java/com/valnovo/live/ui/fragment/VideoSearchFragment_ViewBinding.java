/*
 * Binds VideoSearchFragment's refresh layout and RecyclerView from its inflated view, and sets
 * both fields back to null on unbind.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoSearchFragment_ViewBinding implements Unbinder {
  private VideoSearchFragment target;

  public VideoSearchFragment_ViewBinding(VideoSearchFragment target, View source) {
    this.target = target;

    // Throws when either id is missing or its view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoSearchFragment target = this.target;
    // Because target is cleared right after this check, any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
  }
}
