/*
 * Binds BindPhoneActivity's eight view fields to their views by id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view; the two-argument
 * one searches any root it is given. findRequiredViewAsType fails, naming the quoted field, if an
 * id is missing or has the wrong type.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.mCePhoneNum = Utils.findRequiredViewAsType(source, R.id.ce_phone_num, "field 'mCePhoneNum'", EditText.class);
    target.mTvRegGetcode = Utils.findRequiredViewAsType(source, R.id.tv_reg_getcode, "field 'mTvRegGetcode'", TextView.class);
    target.mCeGetCode = Utils.findRequiredViewAsType(source, R.id.ce_get_auth_code, "field 'mCeGetCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mBtnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'mBtnFinish'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.mImgClosePhone = Utils.findRequiredViewAsType(source, R.id.img_close_phone, "field 'mImgClosePhone'", ImageView.class);
    target.mImgCloseCode = Utils.findRequiredViewAsType(source, R.id.img_close_code, "field 'mImgCloseCode'", ImageView.class);
  }

  /**
   * Works only once: the target is cleared first, so a second call throws IllegalStateException.
   * Every field is then set to null, so the activity keeps no view references.
   */
  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCePhoneNum = null;
    target.mTvRegGetcode = null;
    target.mCeGetCode = null;
    target.mEtPassword = null;
    target.mBtnFinish = null;
    target.textView = null;
    target.mImgClosePhone = null;
    target.mImgCloseCode = null;
  }
}
