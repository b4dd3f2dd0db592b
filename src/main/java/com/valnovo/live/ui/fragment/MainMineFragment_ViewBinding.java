/*
 * Fills the view fields of a MainMineFragment from the views found by id under the given root,
 * covering its toolbar, collapsing app bar, profile texts and icons, and the pager with its
 * indicator. The constructor sets thirty-eight fields, and unbind sets exactly the same
 * thirty-eight back to null in the same order. Any added or removed view must be changed in both
 * places, or a field is left set after unbind or never filled. unbind drops the target before
 * clearing, so a second call throws IllegalStateException.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valnovo.live.R;
import com.valnovo.live.widget.slidemenu.HorizontalViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainMineFragment_ViewBinding implements Unbinder {
  private MainMineFragment target;

  public MainMineFragment_ViewBinding(MainMineFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source, and the typed form also throws
    // if the view cannot be cast to the given class. The quoted field name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // mNickName_1 is bound to toolbar_title and mNickName_2 to tv_nickname, two separate views
    // that the fragment has to update on its own.
    target.mNickName_1 = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mNickName_1'", TextView.class);
    target.mMenuBtn = Utils.findRequiredViewAsType(source, R.id.menu_btn, "field 'mMenuBtn'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.main_abl_app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    // The id is used exactly as written here, so it must match the layout's spelling.
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collspsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mCons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'mCons'", ConstraintLayout.class);
    // The view under tv_my_wallet is cast to ImageView despite the field's prefix, so the layout
    // must hold an ImageView or a subclass there.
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
    // Field names do not always follow ids, as with mTvXZanNums and tv_zan_nums, so search by id
    // when tracing a view from the layout.
    target.mTvXZanNums = Utils.findRequiredViewAsType(source, R.id.tv_zan_nums, "field 'mTvXZanNums'", TextView.class);
    target.mTvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'mTvZan'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mTvAddress'", TextView.class);
    target.mTvGoodsShopWindow = Utils.findRequiredViewAsType(source, R.id.tv_goods_shop_window, "field 'mTvGoodsShopWindow'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    // mView, mViewMyTaskDot and mLl are fetched as plain Views with no cast, so their layout types
    // can change without touching this binding.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    // The pager is cast to the app's HorizontalViewPager, so the layout must declare that class,
    // or a subclass of it, at main_vp_container.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mViewPager'", HorizontalViewPager.class);
    target.mFMyTask = Utils.findRequiredViewAsType(source, R.id.f_my_task, "field 'mFMyTask'", FrameLayout.class);
    target.mViewMyTaskDot = Utils.findRequiredView(source, R.id.view_my_task_dot, "field 'mViewMyTaskDot'");
    target.mLl = Utils.findRequiredView(source, R.id.ll, "field 'mLl'");
    target.mUcZoomIv = Utils.findRequiredViewAsType(source, R.id.uc_zoomiv, "field 'mUcZoomIv'", ImageView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mIconGuan = Utils.findRequiredViewAsType(source, R.id.icon_guan, "field 'mIconGuan'", ImageView.class);
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    // magic_indicator is also bound in MainLiveFragment's binding. Each binding searches only its
    // own source tree, so the two do not interfere.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    MainMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared here, a repeated call stops at the null check above.
    this.target = null;

    // After this point the fragment's view fields are null, so any callback that touches them
    // later needs its own null check.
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
    target.mTvGoodsShopWindow = null;
    target.mAvatar = null;
    target.mView = null;
    target.mViewPager = null;
    target.mFMyTask = null;
    target.mViewMyTaskDot = null;
    target.mLl = null;
    target.mUcZoomIv = null;
    target.mTvBirthday = null;
    target.mIconGuan = null;
    target.ivTakePhoto = null;
    target.mMagicIndicator = null;
    target.coordinator = null;
  }
}
