/*
 * Butter Knife binding that looks up the title text view and the play-state image in the source
 * view and assigns them to the ListVideoView's fields. Both views must exist with the expected
 * types. unbind nulls those fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.valnovo.live.gsyvideoplayer.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class ListVideoView_ViewBinding implements Unbinder {
  private ListVideoView target;

  public ListVideoView_ViewBinding(ListVideoView target) {
    // Searches the target view itself for the bound children.
    this(target, target);
  }

  public ListVideoView_ViewBinding(ListVideoView target, View source) {
    this.target = target;

    target.mTvVideoTitlel = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTvVideoTitlel'", TextView.class);
    target.mIvPlayState = Utils.findRequiredViewAsType(source, R.id.iv_play_state, "field 'mIvPlayState'", ImageView.class);
  }

  @Override
  public void unbind() {
    ListVideoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVideoTitlel = null;
    target.mIvPlayState = null;
  }
}
