/*
 * Wires VideoChannelActivity's four view fields to the views with matching ids and clears them
 * again in unbind. The one-argument constructor searches the activity's decor view. Each lookup
 * fails with an exception naming the field if the id is absent or the view has another type.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class VideoChannelActivity_ViewBinding implements Unbinder {
  private VideoChannelActivity target;

  public VideoChannelActivity_ViewBinding(VideoChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoChannelActivity_ViewBinding(VideoChannelActivity target, View source) {
    this.target = target;

    target.rlvVideoChannel = Utils.findRequiredViewAsType(source, R.id.rlv_videoChannel, "field 'rlvVideoChannel'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    VideoChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind hit the guard above rather than clear a
    // stale activity.
    this.target = null;

    target.rlvVideoChannel = null;
    target.titleTxt = null;
    target.tvBarRight = null;
    target.toolbar = null;
  }
}
