/*
 * Binds the register and forgot-password screen's phone, code, password, repeat-password,
 * country-code and protocol views onto fields of RegisterAndForgetPwdActivity, and sets those
 * fields back to null on unbind. The one-argument constructor searches the activity window's decor
 * view, and the two-argument one searches any given root view.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class RegisterAndForgetPwdActivity_ViewBinding implements Unbinder {
  private RegisterAndForgetPwdActivity target;

  public RegisterAndForgetPwdActivity_ViewBinding(RegisterAndForgetPwdActivity target) {
    // Searches from the decor view, so each id below only has to exist somewhere in the window's
    // inflated view tree.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAndForgetPwdActivity_ViewBinding(RegisterAndForgetPwdActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if a view is missing or has another type, so the layout ids and
    // these field types must stay in step.
    target.mEdtRegPhone = Utils.findRequiredViewAsType(source, R.id.edt_reg_phone, "field 'mEdtRegPhone'", EditText.class);
    target.mTvRegGetcode = Utils.findRequiredViewAsType(source, R.id.tv_reg_getcode, "field 'mTvRegGetcode'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, 2131362694, "field 'mEtCode'", EditText.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_reg_pwd, "field 'mEdtPwd'", EditText.class);
    target.mEdtRepeatPwd = Utils.findRequiredViewAsType(source, R.id.edt_repeat_pwd, "field 'mEdtRepeatPwd'", EditText.class);
    target.mRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mRegister'", TextView.class);
    target.country_code = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'country_code'", TextView.class);
    target.tv_reg_protocol = Utils.findRequiredViewAsType(source, R.id.tv_reg_protocol, "field 'tv_reg_protocol'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterAndForgetPwdActivity target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind() call reaches
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtRegPhone = null;
    target.mTvRegGetcode = null;
    target.mEtCode = null;
    target.mEdtPwd = null;
    target.mEdtRepeatPwd = null;
    target.mRegister = null;
    target.country_code = null;
    target.tv_reg_protocol = null;
  }
}
