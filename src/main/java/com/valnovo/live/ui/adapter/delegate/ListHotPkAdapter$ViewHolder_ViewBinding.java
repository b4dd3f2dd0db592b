/*
 * Binds the two cover images, the two nicknames and the progress bar of
 * ListHotPkAdapter.ViewHolder by id, and clears them on unbind.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.TrapezoniadaImageView;

public class ListHotPkAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is null after unbind, which marks the bindings as cleared.
   */
  private ListHotPkAdapter.ViewHolder target;

  public ListHotPkAdapter$ViewHolder_ViewBinding(ListHotPkAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup finds the view under source and casts it, so the layout must contain
    // every id with a compatible view type.
    target.mTrapeImgLeft = Utils.findRequiredViewAsType(source, R.id.mTrapeImgLeft, "field 'mTrapeImgLeft'", TrapezoniadaImageView.class);
    target.mTrapeImgRight = Utils.findRequiredViewAsType(source, R.id.mTrapeImgRight, "field 'mTrapeImgRight'", TrapezoniadaImageView.class);
    target.nickname_left = Utils.findRequiredViewAsType(source, R.id.nickname_left, "field 'nickname_left'", TextView.class);
    target.nickname_right = Utils.findRequiredViewAsType(source, R.id.nickname_right, "field 'nickname_right'", TextView.class);
    // The progress bar field is bound from id progressbar.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ListHotPkAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the holder keeps no references to these views after unbind.
    target.mTrapeImgLeft = null;
    target.mTrapeImgRight = null;
    target.nickname_left = null;
    target.nickname_right = null;
    target.mProgressBar = null;
  }
}
