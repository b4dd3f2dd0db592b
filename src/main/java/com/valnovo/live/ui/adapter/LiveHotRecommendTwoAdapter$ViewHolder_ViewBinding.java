/*
 * Binds each of the view holder's thirteen widget fields to the view with the matching resource id
 * in an inflated item layout, and clears them again on unbind. The constructor looks up each id
 * under the source view and casts it to the field's declared type. unbind nulls the same fields
 * and drops the holder reference, so the binding can be released only once.
 */
package com.valnovo.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.valnovo.live.R;
import com.shuyu.gsyvideoplayer.video.SampleCoverVideo;

public class LiveHotRecommendTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays non-null from construction until the first unbind, and its null
   * state is what makes a later unbind throw.
   */
  private LiveHotRecommendTwoAdapter.ViewHolder target;

  @UiThread
  public LiveHotRecommendTwoAdapter$ViewHolder_ViewBinding(
      LiveHotRecommendTwoAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent under source or the view has
    // another type; the quoted field name only labels that error message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.watchNum = Utils.findRequiredViewAsType(source, R.id.watch_num, "field 'watchNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLiveCity = Utils.findRequiredViewAsType(source, R.id.tv_live_city, "field 'tvLiveCity'", TextView.class);
    target.lottview = Utils.findRequiredViewAsType(source, R.id.lottview, "field 'lottview'", LottieAnimationView.class);
    target.ivRest = Utils.findRequiredViewAsType(source, R.id.iv_rest, "field 'ivRest'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.iv_live_type = Utils.findRequiredViewAsType(source, R.id.iv_live_type, "field 'iv_live_type'", ImageView.class);
    target.barrier = Utils.findRequiredViewAsType(source, R.id.barrier, "field 'barrier'", Barrier.class);
    target.ivPkQueenBg = Utils.findRequiredViewAsType(source, R.id.iv_pk_queen_bg, "field 'ivPkQueenBg'", ImageView.class);
    target.ivPkQueen = Utils.findRequiredViewAsType(source, R.id.iv_pk_queen, "field 'ivPkQueen'", ImageView.class);
    target.cons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'cons'", ConstraintLayout.class);
    target.gsp_item = Utils.findRequiredViewAsType(source, R.id.gsp_item, "field 'gsp_item'", SampleCoverVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHotRecommendTwoAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the holder with no references into the item's view tree.
    target.ivCover = null;
    target.watchNum = null;
    target.tvTitle = null;
    target.tvLiveCity = null;
    target.lottview = null;
    target.ivRest = null;
    target.ivLevel = null;
    target.iv_live_type = null;
    target.barrier = null;
    target.ivPkQueenBg = null;
    target.ivPkQueen = null;
    target.cons = null;
    target.gsp_item = null;
  }
}
