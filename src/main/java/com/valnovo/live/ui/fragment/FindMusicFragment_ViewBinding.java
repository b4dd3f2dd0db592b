/*
 * Looks up the music RecyclerView and the refresh layout in the inflated view and stores them in
 * FindMusicFragment's fields, then clears them again on unbind.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindMusicFragment_ViewBinding implements Unbinder {
  private FindMusicFragment target;

  public FindMusicFragment_ViewBinding(FindMusicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type.
    target.rlvDiscoverMusic = Utils.findRequiredViewAsType(source, R.id.rlv_discover_music, "field 'rlvDiscoverMusic'", RecyclerView.class);
    target.refreshDiscoverMusic = Utils.findRequiredViewAsType(source, R.id.refresh_discover_music, "field 'refreshDiscoverMusic'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FindMusicFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvDiscoverMusic = null;
    target.refreshDiscoverMusic = null;
  }
}
