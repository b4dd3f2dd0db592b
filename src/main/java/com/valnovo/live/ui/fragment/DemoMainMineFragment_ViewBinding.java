/*
 * Looks up the views of DemoMainMineFragment's layout by id, stores them in the fragment's fields,
 * and clears those fields again on unbind. The constructor does every lookup against the given
 * root view, so it must run after that layout has been inflated. Unbind is the only way to release
 * the references and may run once per binding instance. Between the two calls the fragment can use
 * its toolbar, profile labels, counters, tabs and pager fields without its own findViewById calls.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valnovo.live.R;
import com.valnovo.live.widget.slidemenu.HorizontalViewPager;

/**
 * Implements ButterKnife's Unbinder so the owner can keep this object and call unbind when the
 * fragment's view is torn down.
 */
public class DemoMainMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private DemoMainMineFragment target;

  /**
   * Every lookup here is required: if an id is missing under source, or the view cannot be cast to
   * the given class, the lookup throws with a message naming the field. Construction then stops
   * partway, and fields assigned before that point stay set.
   */
  public DemoMainMineFragment_ViewBinding(DemoMainMineFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNickName_1 = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mNickName_1'", TextView.class);
    target.mMenuBtn = Utils.findRequiredViewAsType(source, R.id.menu_btn, "field 'mMenuBtn'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.main_abl_app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collspsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mCons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'mCons'", ConstraintLayout.class);
    // The class argument decides the cast, so the view with id tv_my_wallet must be an ImageView
    // even though the field carries the mTv prefix.
    target.mTvMyWallet = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet, "field 'mTvMyWallet'", ImageView.class);
    target.mTvMyLive = Utils.findRequiredViewAsType(source, R.id.tv_my_live, "field 'mTvMyLive'", TextView.class);
    target.mNickName_2 = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickName_2'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mGender'", ImageView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.mIvLiveLevel = Utils.findRequiredViewAsType(source, R.id.iv_live_level, "field 'mIvLiveLevel'", ImageView.class);
    target.mIvDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'mIvDot'", ImageView.class);
    target.mIdTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'mIdTv'", TextView.class);
    target.mTvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'mTvCreate'", TextView.class);
    target.mTvFollowNums = Utils.findRequiredViewAsType(source, R.id.tv_follow_nums, "field 'mTvFollowNums'", TextView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mTvFansNums = Utils.findRequiredViewAsType(source, R.id.tv_fans_nums, "field 'mTvFansNums'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
    target.mTvPublishNum = Utils.findRequiredViewAsType(source, R.id.tv_publish_nums, "field 'mTvPublishNum'", TextView.class);
    target.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    target.mTvXZanNums = Utils.findRequiredViewAsType(source, R.id.tv_zan_nums, "field 'mTvXZanNums'", TextView.class);
    target.mTvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'mTvZan'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mTvAddress'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'mAvatar'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_tl_tab, "field 'mTabLayout'", TabLayout.class);
    // The view under main_vp_container must be a HorizontalViewPager or a subclass of it, or the
    // cast fails.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mViewPager'", HorizontalViewPager.class);
    target.mFMyTask = Utils.findRequiredViewAsType(source, R.id.f_my_task, "field 'mFMyTask'", FrameLayout.class);
    // These two use the untyped lookup, so any View type is accepted and no cast check is made.
    target.mViewMyTaskDot = Utils.findRequiredView(source, R.id.view_my_task_dot, "field 'mViewMyTaskDot'");
    target.mLl = Utils.findRequiredView(source, R.id.ll, "field 'mLl'");
    target.mUcZoomIv = Utils.findRequiredViewAsType(source, R.id.uc_zoomiv, "field 'mUcZoomIv'", ImageView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mIconGuan = Utils.findRequiredViewAsType(source, R.id.icon_guan, "field 'mIconGuan'", ImageView.class);
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before clearing this.target lets the lines below still reach the fragment
    // after the binding has dropped its own reference.
    DemoMainMineFragment target = this.target;
    // A second unbind throws instead of passing silently, so double teardown shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is reset to null so the fragment keeps no views once its hierarchy is gone;
    // this list mirrors the constructor's assignments one for one.
    target.mToolbar = null;
    target.mNickName_1 = null;
    target.mMenuBtn = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mCons = null;
    target.mTvMyWallet = null;
    target.mTvMyLive = null;
    target.mNickName_2 = null;
    target.mGender = null;
    target.mIvLevel = null;
    target.mIvLiveLevel = null;
    target.mIvDot = null;
    target.mIdTv = null;
    target.mTvCreate = null;
    target.mTvFollowNums = null;
    target.mTvFollow = null;
    target.mTvFansNums = null;
    target.mTvFans = null;
    target.mTvPublishNum = null;
    target.mTvPublish = null;
    target.mTvXZanNums = null;
    target.mTvZan = null;
    target.mTvSign = null;
    target.mTvAddress = null;
    target.mAvatar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mFMyTask = null;
    target.mViewMyTaskDot = null;
    target.mLl = null;
    target.mUcZoomIv = null;
    target.mTvBirthday = null;
    target.mIconGuan = null;
    target.ivTakePhoto = null;
  }
}
