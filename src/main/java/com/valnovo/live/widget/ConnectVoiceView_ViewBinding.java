/*
 * A ButterKnife binder that finds vvv_preview in the source view and assigns it to
 * target.mVideoView, failing if that view is missing or of the wrong type. unbind clears both the
 * field and its own target, so a second unbind throws IllegalStateException.
 */
package com.valnovo.live.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ConnectVoiceView_ViewBinding implements Unbinder {
  private ConnectVoiceView target;

  public ConnectVoiceView_ViewBinding(ConnectVoiceView target) {
    this(target, target);
  }

  public ConnectVoiceView_ViewBinding(ConnectVoiceView target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.vvv_preview, "field 'mVideoView'", TXCloudVideoView.class);
  }

  @Override
  public void unbind() {
    ConnectVoiceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
  }
}
