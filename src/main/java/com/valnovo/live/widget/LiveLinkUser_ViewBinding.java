/*
 * Binds the five child views of a LiveLinkUser to its fields by id, and clears them again in
 * unbind, which may run only once.
 */
package com.valnovo.live.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveLinkUser_ViewBinding implements Unbinder {
  private LiveLinkUser target;

  public LiveLinkUser_ViewBinding(LiveLinkUser target) {
    // The view itself is the search root, since its layout was inflated into it.
    this(target, target);
  }

  public LiveLinkUser_ViewBinding(LiveLinkUser target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view found has a
    // different type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", TXCloudVideoView.class);
  }

  @Override
  public void unbind() {
    LiveLinkUser target = this.target;
    // A second unbind throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivBg = null;
    target.ivVoice = null;
    target.tvUserName = null;
    target.videoView = null;
  }
}
