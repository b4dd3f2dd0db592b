// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.valnovo.live.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class IdentityCodeActivity_ViewBinding implements Unbinder {
  private IdentityCodeActivity target;

  @UiThread
  public IdentityCodeActivity_ViewBinding(IdentityCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityCodeActivity_ViewBinding(IdentityCodeActivity target, View source) {
    this.target = target;

    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", TextInputEditText.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_reg_getcode, "field 'mTvGetCode'", TextView.class);
    target.mTvDologin = Utils.findRequiredViewAsType(source, R.id.tv_dologin, "field 'mTvDologin'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", TextInputEditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTel = null;
    target.mTvGetCode = null;
    target.mTvDologin = null;
    target.mEtCode = null;
    target.textView = null;
  }
}
