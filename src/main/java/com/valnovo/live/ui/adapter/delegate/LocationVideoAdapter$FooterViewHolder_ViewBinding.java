/*
 * Binds the row views of LocationVideoAdapter.FooterViewHolder to its fields and releases them
 * later. The constructor looks up each view in the inflated row by id and stores it on the holder.
 * unbind clears the same fourteen fields and drops the holder reference, so it may run only once
 * per binding.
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
import com.shuyu.textutillib.RichTextView;

public class LocationVideoAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private LocationVideoAdapter.FooterViewHolder target;

  public LocationVideoAdapter$FooterViewHolder_ViewBinding(LocationVideoAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required-view check, so construction throws if the layout
    // lacks one of these ids or holds a view of another type under it; the quoted field name goes
    // into that error message.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_headTrend, "field 'mAvatar'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.text_userName, "field 'mTvNickName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTime'", TextView.class);
    target.mRicchTv = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mRicchTv'", RichTextView.class);
    target.mTrendsCover = Utils.findRequiredViewAsType(source, R.id.trendsCover, "field 'mTrendsCover'", ImageView.class);
    target.mPlayNums = Utils.findRequiredViewAsType(source, R.id.text_playNum, "field 'mPlayNums'", TextView.class);
    target.mZanNums = Utils.findRequiredViewAsType(source, R.id.text_zanNum, "field 'mZanNums'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.mWatchNumTv = Utils.findRequiredViewAsType(source, R.id.watch_num_tv, "field 'mWatchNumTv'", TextView.class);
    target.cons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'cons'", ConstraintLayout.class);
    target.zan_iv = Utils.findRequiredViewAsType(source, R.id.zan_iv, "field 'zan_iv'", ImageView.class);
    target.mTvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'mTvZanNum'", TextView.class);
    target.animation_view = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animation_view'", LottieAnimationView.class);
    target.mFollowTv = Utils.findRequiredViewAsType(source, R.id.follow_tv, "field 'mFollowTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationVideoAdapter.FooterViewHolder target = this.target;
    // A second call finds target already null and fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the holder outlive its views without keeping them reachable.
    target.mAvatar = null;
    target.mTvNickName = null;
    target.mTime = null;
    target.mRicchTv = null;
    target.mTrendsCover = null;
    target.mPlayNums = null;
    target.mZanNums = null;
    target.iv_more = null;
    target.mWatchNumTv = null;
    target.cons = null;
    target.zan_iv = null;
    target.mTvZanNum = null;
    target.animation_view = null;
    target.mFollowTv = null;
  }
}
