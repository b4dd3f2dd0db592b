/*
 * Looks up twelve views of VideoHomeFragment by id when constructed and assigns them to its
 * fields, then sets all twelve back to null on unbind. The fragment has two list areas, a full one
 * and a staggered one, each paired with its own SmartRefreshLayout. Every lookup is required, so
 * the layout must contain all twelve ids with matching view types, or construction throws.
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

public class VideoHomeFragment_ViewBinding implements Unbinder {
  private VideoHomeFragment target;

  public VideoHomeFragment_ViewBinding(VideoHomeFragment target, View source) {
    this.target = target;

    target.recyclerView_full = Utils.findRequiredViewAsType(source, R.id.recyclerView_full, "field 'recyclerView_full'", RecyclerView.class);
    // The full list's refresh layout is bound from the mRefreshLayout id, not from an id of its
    // own.
    target.refreshLayout_full = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'refreshLayout_full'", SmartRefreshLayout.class);
    target.recyclerView_staggered = Utils.findRequiredViewAsType(source, R.id.main_view_staggered, "field 'recyclerView_staggered'", RecyclerView.class);
    target.refreshLayout_staggered = Utils.findRequiredViewAsType(source, R.id.swipe_container_staggered, "field 'refreshLayout_staggered'", SmartRefreshLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.empty_iv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
    target.rlVideohomebar = Utils.findRequiredViewAsType(source, R.id.rl_videohomebar, "field 'rlVideohomebar'", RelativeLayout.class);
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    // These two fields take a plain View, so no type is checked for them.
    target.view_placeholder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'view_placeholder'");
    target.msgTips = Utils.findRequiredView(source, R.id.msg_tips, "field 'msgTips'");
    target.animation_treasureopen = Utils.findRequiredViewAsType(source, R.id.animation_treasureopen, "field 'animation_treasureopen'", LottieAnimationView.class);
    target.treasure_love = Utils.findRequiredViewAsType(source, R.id.treasure_love, "field 'treasure_love'", Love.class);
  }

  @Override
  public void unbind() {
    VideoHomeFragment target = this.target;
    // Throws when unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With every field cleared, fragment code can tell an unbound view by a null check.
    target.recyclerView_full = null;
    target.refreshLayout_full = null;
    target.recyclerView_staggered = null;
    target.refreshLayout_staggered = null;
    target.ivSearch = null;
    target.empty_iv = null;
    target.rlVideohomebar = null;
    target.llBar = null;
    target.view_placeholder = null;
    target.msgTips = null;
    target.animation_treasureopen = null;
    target.treasure_love = null;
  }
}
