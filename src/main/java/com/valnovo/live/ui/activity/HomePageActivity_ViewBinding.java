/*
 * Binds 36 view fields of HomePageActivity by resource id and sets every one of them back to null
 * on unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * constructor searches any root view it is given. The target reference doubles as the bound state:
 * it is set once in the constructor and cleared at the start of unbind.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valnovo.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private HomePageActivity target;

  /**
   * Searches the whole window, so every id below must be present in the activity's view tree when
   * this runs.
   */
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or its view is not of the listed class, and the quoted
   * field name goes into that message. Binding therefore stops at the first bad id, and the fields
   * after it stay unset.
   */
  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'mIvLeftBack'", ImageView.class);
    // Two text fields hold nickname views: mNickName_1 is bound to toolbar_title and mNickName_2
    // to tv_nickname further down.
    target.mNickName_1 = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mNickName_1'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.main_abl_app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    // The id is spelled collspsing in R and must match the layout exactly as written.
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collspsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mCons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'mCons'", ConstraintLayout.class);
    // mTvMyWallet is bound as an ImageView, so the tv_my_wallet view must be an ImageView or a
    // subclass of it.
    target.mTvMyWallet = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet, "field 'mTvMyWallet'", ImageView.class);
    target.mTvMyLive = Utils.findRequiredViewAsType(source, R.id.tv_my_live, "field 'mTvMyLive'", TextView.class);
    target.mNickName_2 = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickName_2'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mGender'", ImageView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.mIvLiveLevel = Utils.findRequiredViewAsType(source, R.id.iv_live_level, "field 'mIvLiveLevel'", ImageView.class);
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
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mViewPager'", ViewPager.class);
    // mIbFollow is looked up as a TextView, so ib_follow must be a TextView or a subclass of it.
    target.mIbFollow = Utils.findRequiredViewAsType(source, R.id.ib_follow, "field 'mIbFollow'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mUcZoomIvBg = Utils.findRequiredViewAsType(source, R.id.uc_zoomiv, "field 'mUcZoomIvBg'", ImageView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvGoodsShopWindow = Utils.findRequiredViewAsType(source, R.id.tv_goods_shop_window, "field 'mTvGoodsShopWindow'", TextView.class);
    // location and view are bound as plain View with no class check, so any view type passes;
    // these two are the only untyped lookups here.
    target.mLocation = Utils.findRequiredView(source, R.id.location, "field 'mLocation'");
    target.mView1 = Utils.findRequiredView(source, R.id.view, "field 'mView1'");
    target.mIconGuan = Utils.findRequiredViewAsType(source, R.id.icon_guan, "field 'mIconGuan'", ImageView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    // Last lookup; once it succeeds, every field listed in unbind has been assigned.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so the activity keeps no
    // view references after unbind. A field added to the constructor needs a matching line here.
    target.mToolbar = null;
    target.mIvLeftBack = null;
    target.mNickName_1 = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mCons = null;
    target.mTvMyWallet = null;
    target.mTvMyLive = null;
    target.mNickName_2 = null;
    target.mGender = null;
    target.mIvLevel = null;
    target.mIvLiveLevel = null;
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
    target.mViewPager = null;
    target.mIbFollow = null;
    target.mIvMore = null;
    target.mUcZoomIvBg = null;
    target.mTvBirthday = null;
    target.mTvGoodsShopWindow = null;
    target.mLocation = null;
    target.mView1 = null;
    target.mIconGuan = null;
    target.coordinator = null;
    target.mMagicIndicator = null;
  }
}
