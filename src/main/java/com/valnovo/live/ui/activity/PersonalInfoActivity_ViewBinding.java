/*
 * Connects PersonalInfoActivity's view fields to the views in its layout, and later clears them.
 * The constructor looks up each id in the source view and assigns it to the matching field,
 * stopping at the first id that is missing or of the wrong type. unbind nulls the same fields and
 * may be called only once per binding.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // With no view given, lookups search the activity window's decor view, so the content view
    // must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view cannot be cast to the class
    // given; the quoted string names the field in that error message.
    target.mPersonalIv = Utils.findRequiredViewAsType(source, R.id.personal_iv, "field 'mPersonalIv'", ImageView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    target.mIbset = Utils.findRequiredViewAsType(source, R.id.ib_set, "field 'mIbset'", ImageButton.class);
    target.mIbUpdateBg = Utils.findRequiredViewAsType(source, R.id.ib_update_bg, "field 'mIbUpdateBg'", ImageButton.class);
    target.mRvMineNickname = Utils.findRequiredViewAsType(source, R.id.rv_mine_nickname, "field 'mRvMineNickname'", RelativeLayout.class);
    target.mRvBugunumber = Utils.findRequiredViewAsType(source, R.id.rv_bugunumber, "field 'mRvBugunumber'", RelativeLayout.class);
    target.mRvSex = Utils.findRequiredViewAsType(source, R.id.rv_sex, "field 'mRvSex'", RelativeLayout.class);
    target.mRvBirth = Utils.findRequiredViewAsType(source, R.id.rv_birth, "field 'mRvBirth'", RelativeLayout.class);
    target.mRvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'mRvLocation'", RelativeLayout.class);
    target.mRvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'mRvSign'", RelativeLayout.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mNickName'", TextView.class);
    target.mTvBuguNumber = Utils.findRequiredViewAsType(source, R.id.tv_bugunumbe, "field 'mTvBuguNumber'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mTvBirth'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    // Every field assigned here has a matching null assignment in unbind, so adding a bound view
    // means touching both places.
    target.textCopyNum = Utils.findRequiredViewAsType(source, R.id.text_copyNum, "field 'textCopyNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second call throws because the first call cleared target; the reference is dropped before
    // the fields so this binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields sees null.
    target.mPersonalIv = null;
    target.mUserAvatar = null;
    target.mIbset = null;
    target.mIbUpdateBg = null;
    target.mRvMineNickname = null;
    target.mRvBugunumber = null;
    target.mRvSex = null;
    target.mRvBirth = null;
    target.mRvLocation = null;
    target.mRvSign = null;
    target.mNickName = null;
    target.mTvBuguNumber = null;
    target.mTvSex = null;
    target.mTvBirth = null;
    target.mTvLocation = null;
    target.mTvSign = null;
    target.tvCopy = null;
    target.textCopyNum = null;
  }
}
