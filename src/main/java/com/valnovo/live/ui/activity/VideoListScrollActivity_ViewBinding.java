/*
 * Attaches VideoListScrollActivity's full-screen list, top bar, quit button, gift area, content
 * area and treasure views to the views with the same ids, and detaches them in unbind. All seven
 * lookups are required and typed. The layout must therefore contain each id with a compatible
 * class, such as a RecyclerView for recyclerView_full and the Love widget for treasure_love.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.valnovo.live.R;
import com.valnovo.live.widget.treasure.Love;

public class VideoListScrollActivity_ViewBinding implements Unbinder {
  private VideoListScrollActivity target;

  /**
   * Searches the activity's decor view, so it only works after the activity's content has been
   * set.
   */
  public VideoListScrollActivity_ViewBinding(VideoListScrollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoListScrollActivity_ViewBinding(VideoListScrollActivity target, View source) {
    this.target = target;

    target.recyclerViewFull = Utils.findRequiredViewAsType(source, R.id.recyclerView_full, "field 'recyclerViewFull'", RecyclerView.class);
    target.ivQuit = Utils.findRequiredViewAsType(source, R.id.iv_quit, "field 'ivQuit'", ImageView.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
    target.llShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'llShowGiftAnimator'", LinearLayout.class);
    target.viewLiveContent = Utils.findRequiredViewAsType(source, R.id.viewLiveContent, "field 'viewLiveContent'", RelativeLayout.class);
    target.animationTreasureopen = Utils.findRequiredViewAsType(source, R.id.animation_treasureopen, "field 'animationTreasureopen'", LottieAnimationView.class);
    target.treasure_love = Utils.findRequiredViewAsType(source, R.id.treasure_love, "field 'treasure_love'", Love.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the guard below reject a second unbind, because the field is cleared
    // before the views are released.
    VideoListScrollActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewFull = null;
    target.ivQuit = null;
    target.rlTopbar = null;
    target.llShowGiftAnimator = null;
    target.viewLiveContent = null;
    target.animationTreasureopen = null;
    target.treasure_love = null;
  }
}
