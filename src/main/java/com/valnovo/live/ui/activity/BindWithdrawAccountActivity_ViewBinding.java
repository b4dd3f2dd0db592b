/*
 * Links each @BindView field of the activity to its view in the layout, and clears those fields on
 * unbind. The constructor looks up every id under the source view, and unbind nulls every field
 * and refuses a second call.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class BindWithdrawAccountActivity_ViewBinding implements Unbinder {
  /**
   * It holds the activity until unbind; null means the bindings are already cleared.
   */
  private BindWithdrawAccountActivity target;

  public BindWithdrawAccountActivity_ViewBinding(BindWithdrawAccountActivity target) {
    // It uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BindWithdrawAccountActivity_ViewBinding(BindWithdrawAccountActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type; the quoted field name goes into that error.
    target.mEtAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'mEtAlipayAccount'", EditText.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_reg_getcode, "field 'mTvCode'", TextView.class);
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mSubmit'", TextView.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.llRealName = Utils.findRequiredViewAsType(source, R.id.ll_realName, "field 'llRealName'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindWithdrawAccountActivity target = this.target;
    // A second unbind fails fast instead of clearing a stale target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAlipayAccount = null;
    target.mEtRealName = null;
    target.mEtPhoneNum = null;
    target.mTvCode = null;
    target.mEtAuthCode = null;
    target.mSubmit = null;
    target.llAlipay = null;
    target.llRealName = null;
    target.ivIcon = null;
  }
}
