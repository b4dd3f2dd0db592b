/*
 * Finds the seven views of a music list row by id in the given root and assigns them to the
 * holder's fields, so the adapter can fill them in later. Unbind nulls those same seven fields and
 * drops the holder reference.
 */
package com.valnovo.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class MusicCollectAdapter$MainViewHolder_ViewBinding implements Unbinder {
  private MusicCollectAdapter.MainViewHolder target;

  public MusicCollectAdapter$MainViewHolder_ViewBinding(MusicCollectAdapter.MainViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if no view with the id exists under source or if it is not of the
    // requested class, so a row layout missing any of these ids fails when the holder is created.
    target.mMusiceIv = Utils.findRequiredViewAsType(source, R.id.music_iv, "field 'mMusiceIv'", ImageView.class);
    target.mMusicPlayState = Utils.findRequiredViewAsType(source, R.id.music_play_state, "field 'mMusicPlayState'", ImageView.class);
    target.mMusicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'mMusicName'", TextView.class);
    target.mMusicAuthor = Utils.findRequiredViewAsType(source, R.id.music_author, "field 'mMusicAuthor'", TextView.class);
    target.mll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mll'", LinearLayout.class);
    target.mIvZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'mIvZan'", ImageView.class);
    target.mIvUse = Utils.findRequiredViewAsType(source, R.id.iv_use, "field 'mIvUse'", ImageView.class);
  }

  @Override
  public void unbind() {
    MusicCollectAdapter.MainViewHolder target = this.target;
    // A repeated unbind throws here, as the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMusiceIv = null;
    target.mMusicPlayState = null;
    target.mMusicName = null;
    target.mMusicAuthor = null;
    target.mll = null;
    target.mIvZan = null;
    target.mIvUse = null;
  }
}
