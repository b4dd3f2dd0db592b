/*
 * Binds sixteen views from a music-detail layout to fields of MusicDetailActivity, and clears them
 * again. The constructor looks up each view by id under a root view and casts it to the field's
 * type. unbind nulls every field and drops the target, so a second unbind call fails. The binding
 * must be built after the layout is inflated, because the lookups run at once.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. Null afterwards, which unbind uses to tell that the
   * binding was already released.
   */
  private MusicDetailActivity target;

  public MusicDetailActivity_ViewBinding(MusicDetailActivity target) {
    // With no root given, the lookup starts at the window's decor view, so it searches the whole
    // inflated content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public MusicDetailActivity_ViewBinding(MusicDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the root or the view is not of the given class.
    // The quoted field text goes into that error message to name the failing field.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.iv_imagebg = Utils.findRequiredViewAsType(source, R.id.iv_imagebg, "field 'iv_imagebg'", ImageView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.tvMusicname = Utils.findRequiredViewAsType(source, R.id.tv_musicname, "field 'tvMusicname'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvPlayer = Utils.findRequiredViewAsType(source, R.id.tv_player, "field 'tvPlayer'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.ivLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The layout id here is collspsing, which is spelled unlike the field name; it must stay as
    // the layout declares it.
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collspsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mainAblAppBar = Utils.findRequiredViewAsType(source, R.id.main_abl_app_bar, "field 'mainAblAppBar'", AppBarLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.ivJoin = Utils.findRequiredViewAsType(source, R.id.iv_join, "field 'ivJoin'", ImageView.class);
    target.recyclerviewlist = Utils.findRequiredViewAsType(source, R.id.recyclerview_list, "field 'recyclerviewlist'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MusicDetailActivity target = this.target;
    // Stops a second unbind from running on an already released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind call hits the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, one for one. A field added there must
    // also be cleared here.
    target.ivCover = null;
    target.iv_imagebg = null;
    target.ivStart = null;
    target.tvMusicname = null;
    target.tvUsername = null;
    target.tvPlayer = null;
    target.tvCollect = null;
    target.ivLeftBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mainAblAppBar = null;
    target.coordinator = null;
    target.ivJoin = null;
    target.recyclerviewlist = null;
    target.refreshLayout = null;
  }
}
