/*
 * Wires the four view fields of the header holder, FollowHeaderAdapter.ViewTopHolder, to views in
 * its row, and later releases them. unbind() clears the fields and the stored holder. Calling it a
 * second time throws IllegalStateException.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class FollowHeaderAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  private FollowHeaderAdapter.ViewTopHolder target;

  public FollowHeaderAdapter$ViewTopHolder_ViewBinding(FollowHeaderAdapter.ViewTopHolder target,
      View source) {
    this.target = target;

    // Uses findRequiredView without a type, because ll_follw is declared as a plain View and needs
    // no cast.
    target.ll_follw = Utils.findRequiredView(source, R.id.ll_follw, "field 'll_follw'");
    target.defaultAvatar = Utils.findRequiredViewAsType(source, R.id.default_avatar, "field 'defaultAvatar'", ImageView.class);
    target.mFollowNums = Utils.findRequiredViewAsType(source, R.id.follow_nums, "field 'mFollowNums'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_videoItem, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowHeaderAdapter.ViewTopHolder target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_follw = null;
    target.defaultAvatar = null;
    target.mFollowNums = null;
    target.mRecyclerView = null;
  }
}
