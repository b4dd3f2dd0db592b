/*
 * Looks up each view of the login screen inside a root view, stores it into the matching field of
 * OldLoginActivity, and clears those fields again on unbind. The one-argument constructor passes
 * the activity's window decor view as that root, so it can only succeed after the layout has been
 * set. Every lookup is required: an id absent from the root, or a view of another class, makes
 * Utils throw with the quoted field text. No click listeners are attached here, so unbind only
 * nulls fields, and it succeeds once per binding.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.valnovo.live.R;

public class OldLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; its being null is how unbind detects a second
   * call.
   */
  private OldLoginActivity target;

  public OldLoginActivity_ViewBinding(OldLoginActivity target) {
    // Delegates to the two-argument constructor with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains every id below, for example an inflated layout rather
   * than the decor view.
   */
  public OldLoginActivity_ViewBinding(OldLoginActivity target, View source) {
    this.target = target;

    target.tvbarright = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvbarright'", TextView.class);
    target.mBtnQqLogin = Utils.findRequiredViewAsType(source, R.id.iv_other_login_qq, "field 'mBtnQqLogin'", ImageView.class);
    target.mBtnWxLogin = Utils.findRequiredViewAsType(source, R.id.iv_other_login_wechat, "field 'mBtnWxLogin'", ImageView.class);
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", TextInputEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", TextInputEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", TextInputEditText.class);
    target.mCbPwdStatus = Utils.findRequiredViewAsType(source, R.id.cb_pwd_status, "field 'mCbPwdStatus'", CheckBox.class);
    target.mForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'mForgetPwd'", TextView.class);
    target.mLlUserXy = Utils.findRequiredViewAsType(source, R.id.ll_user_xy, "field 'mLlUserXy'", LinearLayout.class);
    target.llForgetPassword = Utils.findRequiredViewAsType(source, R.id.ll_forgetPassword, "field 'llForgetPassword'", LinearLayout.class);
    target.mBtnDologin = Utils.findRequiredViewAsType(source, R.id.btn_dologin, "field 'mBtnDologin'", TextView.class);
    target.tv_reg_getcode = Utils.findRequiredViewAsType(source, R.id.tv_reg_getcode, "field 'tv_reg_getcode'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // This id comes from the R class of the cn.tillusory.tiui package, not the app's own R, so the
    // layout must hold a view with that id.
    target.llContent = Utils.findRequiredViewAsType(source, cn.tillusory.tiui.R.id.ll_content, "field 'llContent'", LinearLayoutCompat.class);
    target.ll_pwdinput = Utils.findRequiredViewAsType(source, R.id.ll_pwdinput, "field 'll_pwdinput'", LinearLayout.class);
    target.ll_codeinput = Utils.findRequiredViewAsType(source, R.id.ll_codeinput, "field 'll_codeinput'", LinearLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.tvRegProtocol = Utils.findRequiredViewAsType(source, R.id.tv_reg_protocol, "field 'tvRegProtocol'", TextView.class);
    target.tvRegPrivate = Utils.findRequiredViewAsType(source, R.id.tv_reg_private, "field 'tvRegPrivate'", TextView.class);
    target.code_login = Utils.findRequiredViewAsType(source, R.id.code_login, "field 'code_login'", TextView.class);
    target.tv_phonelogin = Utils.findRequiredViewAsType(source, R.id.tv_phonelogin, "field 'tv_phonelogin'", TextView.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    OldLoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding the views after unbinding; any later use
    // of these fields in the activity sees null.
    target.tvbarright = null;
    target.mBtnQqLogin = null;
    target.mBtnWxLogin = null;
    target.mEtTel = null;
    target.et_code = null;
    target.mEtPwd = null;
    target.mCbPwdStatus = null;
    target.mForgetPwd = null;
    target.mLlUserXy = null;
    target.llForgetPassword = null;
    target.mBtnDologin = null;
    target.tv_reg_getcode = null;
    target.titleTxt = null;
    target.ivTitleRight = null;
    target.textView = null;
    target.llContent = null;
    target.ll_pwdinput = null;
    target.ll_codeinput = null;
    target.textView2 = null;
    target.tvRegProtocol = null;
    target.tvRegPrivate = null;
    target.code_login = null;
    target.tv_phonelogin = null;
    target.cb_agree = null;
  }
}
