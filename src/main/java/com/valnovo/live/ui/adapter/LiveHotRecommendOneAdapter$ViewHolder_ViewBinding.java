/*
 * Connects the list item's ViewHolder to the views inside its inflated layout, and later
 * disconnects them. The constructor looks up each view by its resource id, checks its type, and
 * assigns it to the matching holder field. unbind clears those same fields and the stored holder,
 * so each binding can be unbound only once.
 */
package com.valnovo.live.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.valnovo.live.R;
import com.shuyu.gsyvideoplayer.video.SampleCoverVideo;

public class LiveHotRecommendOneAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields receive the views; it becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private LiveHotRecommendOneAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the field when source lacks that id or the view found
   * has a different type. A layout missing any of these fifteen ids therefore cannot be bound at
   * all, and the holder is never left half filled without an error.
   */
  public LiveHotRecommendOneAdapter$ViewHolder_ViewBinding(LiveHotRecommendOneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.watchNum = Utils.findRequiredViewAsType(source, R.id.watch_num, "field 'watchNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLiveCity = Utils.findRequiredViewAsType(source, R.id.tv_live_city, "field 'tvLiveCity'", TextView.class);
    target.lottview = Utils.findRequiredViewAsType(source, R.id.lottview, "field 'lottview'", LottieAnimationView.class);
    target.ivRest = Utils.findRequiredViewAsType(source, R.id.iv_rest, "field 'ivRest'", ImageView.class);
    target.barrier = Utils.findRequiredViewAsType(source, R.id.barrier, "field 'barrier'", Barrier.class);
    target.iv_live_type = Utils.findRequiredViewAsType(source, R.id.iv_live_type, "field 'iv_live_type'", ImageView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.ivPkQueenBg = Utils.findRequiredViewAsType(source, R.id.iv_pk_queen_bg, "field 'ivPkQueenBg'", ImageView.class);
    target.ivPkQueen = Utils.findRequiredViewAsType(source, R.id.iv_pk_queen, "field 'ivPkQueen'", ImageView.class);
    target.cons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'cons'", ConstraintLayout.class);
    target.gsp_item = Utils.findRequiredViewAsType(source, R.id.gsp_item, "field 'gsp_item'", SampleCoverVideo.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.fl_top = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'fl_top'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LiveHotRecommendOneAdapter.ViewHolder target = this.target;
    // A second unbind finds the reference already cleared and throws instead of silently clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the holder no longer keeps the item layout reachable
    // after unbinding. The fields are cleared in the same order they were assigned.
    target.ivCover = null;
    target.watchNum = null;
    target.tvTitle = null;
    target.tvLiveCity = null;
    target.lottview = null;
    target.ivRest = null;
    target.barrier = null;
    target.iv_live_type = null;
    target.iv_level = null;
    target.ivPkQueenBg = null;
    target.ivPkQueen = null;
    target.cons = null;
    target.gsp_item = null;
    target.ll_all = null;
    target.fl_top = null;
  }
}
