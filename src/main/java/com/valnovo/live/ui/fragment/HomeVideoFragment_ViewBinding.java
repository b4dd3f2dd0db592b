/*
 * Connects a HomeVideoFragment to its layout. The constructor finds twelve views by id under the
 * source view, including two RecyclerView and SmartRefreshLayout pairs, the search and empty
 * icons, the bar containers, a Lottie animation and a Love view. It stores each one in a field of
 * the fragment, and unbind clears those fields again. A missing id makes construction fail.
 */
package com.valnovo.live.ui.fragment;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeVideoFragment_ViewBinding implements Unbinder {
  private HomeVideoFragment target;

  public HomeVideoFragment_ViewBinding(HomeVideoFragment target, View source) {
    this.target = target;

    target.recyclerView_full = Utils.findRequiredViewAsType(source, R.id.recyclerView_full, "field 'recyclerView_full'", RecyclerView.class);
    // The full-screen refresh field takes the plain refresh_layout id, while the staggered one
    // uses swipe_container_staggered.
    target.refreshLayout_full = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout_full'", SmartRefreshLayout.class);
    target.layoutBackGround = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'layoutBackGround'", RelativeLayout.class);
    target.recyclerView_staggered = Utils.findRequiredViewAsType(source, R.id.main_view_staggered, "field 'recyclerView_staggered'", RecyclerView.class);
    target.refreshLayout_staggered = Utils.findRequiredViewAsType(source, R.id.swipe_container_staggered, "field 'refreshLayout_staggered'", SmartRefreshLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.empty_iv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
    target.rlVideohomebar = Utils.findRequiredViewAsType(source, R.id.rl_videohomebar, "field 'rlVideohomebar'", RelativeLayout.class);
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    // findRequiredView does no cast, so view_placeholder is typed only as View.
    target.view_placeholder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'view_placeholder'");
    target.animation_treasureopen = Utils.findRequiredViewAsType(source, R.id.animation_treasureopen, "field 'animation_treasureopen'", LottieAnimationView.class);
    target.treasure_love = Utils.findRequiredViewAsType(source, R.id.treasure_love, "field 'treasure_love'", Love.class);
  }

  @Override
  public void unbind() {
    HomeVideoFragment target = this.target;
    // Once target is cleared, a repeated unbind throws and does not touch the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_full = null;
    target.refreshLayout_full = null;
    target.layoutBackGround = null;
    target.recyclerView_staggered = null;
    target.refreshLayout_staggered = null;
    target.ivSearch = null;
    target.empty_iv = null;
    target.rlVideohomebar = null;
    target.llBar = null;
    target.view_placeholder = null;
    target.animation_treasureopen = null;
    target.treasure_love = null;
  }
}
