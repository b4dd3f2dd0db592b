/*
 * Wires the six view fields of FollowRecommendAdapter.ViewGridHolder to views in one
 * recommended-user card, and releases them in unbind(). Each field is found by id and cast to its
 * declared type. The follow-status field is bound as a TextView. After unbind() clears the target,
 * another call throws IllegalStateException.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class FollowRecommendAdapter$ViewGridHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated unbind() is detected.
   */
  private FollowRecommendAdapter.ViewGridHolder target;

  public FollowRecommendAdapter$ViewGridHolder_ViewBinding(
      FollowRecommendAdapter.ViewGridHolder target, View source) {
    this.target = target;

    target.mCons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'mCons'", ConstraintLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickName'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    // The cast to TextView matches the field's declared type in ViewGridHolder.
    target.mIvFollowStatus = Utils.findRequiredViewAsType(source, R.id.iv_follow_status, "field 'mIvFollowStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowRecommendAdapter.ViewGridHolder target = this.target;
    // Stops a second unbind() from running on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCons = null;
    target.mAvatar = null;
    target.mTvNickName = null;
    target.mTvAge = null;
    target.mIvLevel = null;
    target.mIvFollowStatus = null;
  }
}
