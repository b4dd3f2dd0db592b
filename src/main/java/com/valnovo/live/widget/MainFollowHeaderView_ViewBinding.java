/*
 * Connects MainFollowHeaderView's annotated fields to the child views of a source view, and
 * disconnects them on unbind. Each field is looked up by its resource id and cast to the field's
 * type. A missing view or a wrong type throws, and the message names the field.
 */
package com.valnovo.live.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class MainFollowHeaderView_ViewBinding implements Unbinder {
  private MainFollowHeaderView target;

  /**
   * Uses the target as its own source, which matches the header view inflating its layout into
   * itself.
   */
  public MainFollowHeaderView_ViewBinding(MainFollowHeaderView target) {
    this(target, target);
  }

  /**
   * Every lookup is required, so the layout must contain all eleven ids. mSpace is kept as a plain
   * View, so it is found without a type check.
   */
  public MainFollowHeaderView_ViewBinding(MainFollowHeaderView target, View source) {
    this.target = target;

    target.mRvFollow = Utils.findRequiredViewAsType(source, R.id.rlv_videoItem, "field 'mRvFollow'", RecyclerView.class);
    target.mRlFollowRoot = Utils.findRequiredViewAsType(source, R.id.rl_follow_root, "field 'mRlFollowRoot'", RelativeLayout.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
    target.mIvDefaultAvatar = Utils.findRequiredViewAsType(source, R.id.default_avatar, "field 'mIvDefaultAvatar'", ImageView.class);
    target.mTvFollowNums = Utils.findRequiredViewAsType(source, R.id.follow_nums, "field 'mTvFollowNums'", TextView.class);
    target.mPkIv = Utils.findRequiredViewAsType(source, R.id.pkIv, "field 'mPkIv'", ImageView.class);
    target.mTvPk = Utils.findRequiredViewAsType(source, R.id.tv_pk, "field 'mTvPk'", TextView.class);
    target.mTvPkMore = Utils.findRequiredViewAsType(source, R.id.tv_pk_more, "field 'mTvPkMore'", TextView.class);
    target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
    target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
    target.mRlRecomment = Utils.findRequiredViewAsType(source, R.id.rl_recomment, "field 'mRlRecomment'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MainFollowHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFollow = null;
    target.mRlFollowRoot = null;
    target.mRvRecommend = null;
    target.mIvDefaultAvatar = null;
    target.mTvFollowNums = null;
    target.mPkIv = null;
    target.mTvPk = null;
    target.mTvPkMore = null;
    target.mIvRightIcon = null;
    target.mSpace = null;
    target.mRlRecomment = null;
  }
}
