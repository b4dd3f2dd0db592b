/*
 * Binds ChooseMusicActivity's view fields to views found by id in its layout and wires two text
 * views to the activity's onViewClicked handler. The constructor looks up each id under the source
 * view and stores the result in the matching field. The two clickable views are also kept here so
 * unbind can detach their listeners. unbind clears every field and listener, and it may run only
 * once because it checks and clears the stored target first.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.widget.ClearEditText;
import com.valnovo.live.widget.MyNestedScrollView;
import com.valnovo.live.widget.NoScrollViewPager;
import com.youth.banner.Banner;

public class ChooseMusicActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected and rejected.
   */
  private ChooseMusicActivity target;

  /**
   * Kept only so unbind can remove the listener installed on this view.
   */
  private View textDiscoveryMusicClick;

  private View textMusoClick;

  /**
   * Binds against the window's decor view, so every id is searched in the whole window hierarchy,
   * including the framework content container.
   */
  public ChooseMusicActivity_ViewBinding(ChooseMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseMusicActivity_ViewBinding(final ChooseMusicActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws, naming the field, if the id is absent or the view
    // has another type. Every id listed here must therefore exist in the layout the activity
    // shows.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.bannerMusic = Utils.findRequiredViewAsType(source, R.id.banner_music, "field 'bannerMusic'", Banner.class);
    target.viewpagerMusic = Utils.findRequiredViewAsType(source, R.id.viewpager_music, "field 'viewpagerMusic'", NoScrollViewPager.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    target.mLlLet = Utils.findRequiredViewAsType(source, R.id.ll_let, "field 'mLlLet'", LinearLayout.class);
    // This id comes from the R class of the com.tencent.liteav.demo.videoediter package rather
    // than the app's own R.
    target.mTvCancel = Utils.findRequiredViewAsType(source, com.tencent.liteav.demo.videoediter.R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.topHead = Utils.findRequiredViewAsType(source, R.id.top_head, "field 'topHead'", RelativeLayout.class);
    // Found as a plain View first so the same instance can be cast into the field and also kept
    // for listener removal.
    View view = Utils.findRequiredView(source, R.id.text_discovery_music, "field 'textDiscoveryMusic' and method 'onViewClicked'");
    target.textDiscoveryMusic = Utils.castView(view, R.id.text_discovery_music, "field 'textDiscoveryMusic'", TextView.class);
    textDiscoveryMusicClick = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_muso, "field 'textMuso' and method 'onViewClicked'");
    target.textMuso = Utils.castView(view, R.id.text_muso, "field 'textMuso'", TextView.class);
    textMusoClick = view;
    // Same handler as the discovery text. onViewClicked receives the clicked view and must tell
    // the two apart itself, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.musicPage = Utils.findRequiredViewAsType(source, R.id.music_page, "field 'musicPage'", LinearLayout.class);
    // android.R.id.content is the framework container holding the activity's content layout,
    // reachable because the source is the decor view.
    target.rootView = Utils.findRequiredView(source, android.R.id.content, "field 'rootView'");
    target.cdMusic = Utils.findRequiredViewAsType(source, R.id.cd_music, "field 'cdMusic'", CardView.class);
    target.mScrollView1 = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mScrollView1'", MyNestedScrollView.class);
    target.mScrollView2 = Utils.findRequiredViewAsType(source, R.id.scrollView2, "field 'mScrollView2'", NestedScrollView.class);
    target.mRecyClerHistroy = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyClerHistroy'", RecyclerView.class);
    target.mClearHistoryTv = Utils.findRequiredViewAsType(source, R.id.clearHistroy, "field 'mClearHistoryTv'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.mRecyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recyclerView_layout, "field 'mRecyclerViewResult'", RecyclerView.class);
    target.mSearchResultTv=Utils.findRequiredViewAsType(source, R.id.search_result_tv, "field 'mSearchResultTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding already counts as released while the rest of unbind
    // runs.
    this.target = null;

    target.mToolbar = null;
    target.bannerMusic = null;
    target.viewpagerMusic = null;
    target.mEtSearch = null;
    target.mLlLet = null;
    target.mTvCancel = null;
    target.topHead = null;
    target.textDiscoveryMusic = null;
    target.textMuso = null;
    target.musicPage = null;
    target.rootView = null;
    target.cdMusic=null;
    target.mScrollView1=null;
    target.mScrollView2=null;
    target.mRecyClerHistroy=null;
    target.mClearHistoryTv=null;
    target.titleTxt=null;
    target.mRecyclerViewResult=null;
    target.mSearchResultTv = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable after unbind.
    textDiscoveryMusicClick.setOnClickListener(null);
    textDiscoveryMusicClick = null;
    textMusoClick.setOnClickListener(null);
    textMusoClick = null;
  }
}
