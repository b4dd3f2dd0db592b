/*
 * Binds the password screen's three password fields, title bar, submit button and three close
 * icons onto fields of ReviseAndSetPwdActivity, and sets them back to null on unbind. The
 * one-argument constructor searches the activity's decor view; the two-argument constructor
 * accepts any root view.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;

public class ReviseAndSetPwdActivity_ViewBinding implements Unbinder {
  private ReviseAndSetPwdActivity target;

  public ReviseAndSetPwdActivity_ViewBinding(ReviseAndSetPwdActivity target) {
    // Delegates with the window's decor view, so the ids only need to be present somewhere in the
    // activity's inflated view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ReviseAndSetPwdActivity_ViewBinding(ReviseAndSetPwdActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail during construction, before any
    // of the activity's listeners are set up.
    target.mLoginPwd = Utils.findRequiredViewAsType(source, R.id.ce_get_auth_code, "field 'mLoginPwd'", EditText.class);
    target.mTbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'mTbBar'", TitleBar.class);
    target.mLoginSecondPwd = Utils.findRequiredViewAsType(source, R.id.ce_repeat_pwd, "field 'mLoginSecondPwd'", EditText.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mOldLoginPwd = Utils.findRequiredViewAsType(source, R.id.old_login_pwd, "field 'mOldLoginPwd'", EditText.class);
    target.mImgClose1 = Utils.findRequiredViewAsType(source, R.id.img_close_1, "field 'mImgClose1'", ImageView.class);
    target.mImgClose2 = Utils.findRequiredViewAsType(source, R.id.img_close_2, "field 'mImgClose2'", ImageView.class);
    target.mImgClose3 = Utils.findRequiredViewAsType(source, R.id.img_close_3, "field 'mImgClose3'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReviseAndSetPwdActivity target = this.target;
    // Because the target is set to null first, a repeated unbind() throws instead of clearing the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginPwd = null;
    target.mTbBar = null;
    target.mLoginSecondPwd = null;
    target.mTvSubmit = null;
    target.mOldLoginPwd = null;
    target.mImgClose1 = null;
    target.mImgClose2 = null;
    target.mImgClose3 = null;
  }
}
