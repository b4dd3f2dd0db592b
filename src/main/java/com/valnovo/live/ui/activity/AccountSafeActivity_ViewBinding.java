/*
 * Wires AccountSafeActivity's @BindView fields to views found by id and clears them again in
 * unbind. Each lookup uses Utils.findRequiredViewAsType, which fails with the quoted field name
 * when a view is missing or has the wrong type, so the layout must contain all nine ids.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
    this.target = target;

    target.mConsBindPhone = Utils.findRequiredViewAsType(source, R.id.cons_bind_phone, "field 'mConsBindPhone'", ConstraintLayout.class);
    target.mTvPhoneIfo = Utils.findRequiredViewAsType(source, R.id.tv_phone_ifo, "field 'mTvPhoneIfo'", TextView.class);
    target.mTvWxBind = Utils.findRequiredViewAsType(source, R.id.btn_wechat_bind, "field 'mTvWxBind'", TextView.class);
    target.mTvQqBind = Utils.findRequiredViewAsType(source, R.id.btn_qq_bind, "field 'mTvQqBind'", TextView.class);
    target.mConsSetPwd = Utils.findRequiredViewAsType(source, R.id.cons_set_login_pwd, "field 'mConsSetPwd'", ConstraintLayout.class);
    target.mConsRemoveZh = Utils.findRequiredViewAsType(source, R.id.cons_remove_zh, "field 'mConsRemoveZh'", ConstraintLayout.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", TextView.class);
    target.consSetTb = Utils.findRequiredViewAsType(source, R.id.cons_set_tb, "field 'consSetTb'", ConstraintLayout.class);
    target.consSetWxCode = Utils.findRequiredViewAsType(source, R.id.cons_set_wx_code, "field 'consSetWxCode'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    // Unbind works only once: the target is cleared first, and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, which lets the views be
    // released after unbinding.
    target.mConsBindPhone = null;
    target.mTvPhoneIfo = null;
    target.mTvWxBind = null;
    target.mTvQqBind = null;
    target.mConsSetPwd = null;
    target.mConsRemoveZh = null;
    target.pwd = null;
    target.consSetTb = null;
    target.consSetWxCode = null;
  }
}
