/*
 * Wires the five view fields of FollowHeaderAdapter.ViewHolder to the views in one row of the
 * followed-user strip, and later releases them. The constructor looks up each id in the row's root
 * view and casts it to the field's type. A missing id makes ButterKnife throw. unbind() nulls
 * every field and the stored holder.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.valnovo.live.R;

public class FollowHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() sets it to null, so a second unbind() reaches the guard below.
   */
  private FollowHeaderAdapter.ViewHolder target;

  public FollowHeaderAdapter$ViewHolder_ViewBinding(FollowHeaderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'mCons'", ConstraintLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.lottviewCircle = Utils.findRequiredViewAsType(source, R.id.lottview_circle, "field 'lottviewCircle'", LottieAnimationView.class);
    target.lottviewLiving = Utils.findRequiredViewAsType(source, R.id.lottview_living, "field 'lottviewLiving'", LottieAnimationView.class);
    target.mFollowName = Utils.findRequiredViewAsType(source, R.id.follow_name, "field 'mFollowName'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowHeaderAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCons = null;
    target.mAvatar = null;
    target.lottviewCircle = null;
    target.lottviewLiving = null;
    target.mFollowName = null;
  }
}
