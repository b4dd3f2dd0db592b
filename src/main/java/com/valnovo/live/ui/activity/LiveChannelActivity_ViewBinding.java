/*
 * Finds the channel list, refresh layout and title bar of LiveChannelActivity by id under a root
 * view, using the decor view when no root is given, and assigns them to its fields; unbind sets
 * them back to null.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveChannelActivity_ViewBinding implements Unbinder {
  private LiveChannelActivity target;

  public LiveChannelActivity_ViewBinding(LiveChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveChannelActivity_ViewBinding(LiveChannelActivity target, View source) {
    this.target = target;

    target.rlvLiveChannel = Utils.findRequiredViewAsType(source, R.id.rlv_live_channel, "field 'rlvLiveChannel'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    LiveChannelActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvLiveChannel = null;
    target.mRefreshLayout = null;
    target.tbBar = null;
  }
}
