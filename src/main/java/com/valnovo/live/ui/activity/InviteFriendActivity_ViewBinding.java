/*
 * Butter Knife binding for InviteFriendActivity: the constructor finds each annotated view by id
 * under a root view and stores it in the matching activity field, and unbind clears those fields
 * again. findRequiredView throws if an id is missing, and findRequiredViewAsType also throws on a
 * wrong type. In both cases the message names the field given as the third argument.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
    this.target = target;

    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mNickName'", TextView.class);
    target.mTvBuguNum = Utils.findRequiredViewAsType(source, R.id.tv_bugu_num, "field 'mTvBuguNum'", TextView.class);
    target.mSquareIv = Utils.findRequiredViewAsType(source, R.id.squareImageView, "field 'mSquareIv'", ImageView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    target.mTvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'mTvCircle'", TextView.class);
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
    target.mTvQqZone = Utils.findRequiredViewAsType(source, R.id.tv_qq_zone, "field 'mTvQqZone'", TextView.class);
    target.tv_bar_right = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tv_bar_right'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTv'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The field is typed View, so no type-checked lookup is needed.
    target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
  }

  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    // A second unbind fails at once, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickName = null;
    target.mTvBuguNum = null;
    target.mSquareIv = null;
    target.mTvWx = null;
    target.mTvCircle = null;
    target.mTvQq = null;
    target.mTvQqZone = null;
    target.tv_bar_right = null;
    target.mTitleTv = null;
    target.mTvSave = null;
    target.mToolbar = null;
    target.ll_bottom = null;
  }
}
