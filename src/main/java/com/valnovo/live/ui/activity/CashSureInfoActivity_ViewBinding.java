/*
 * Fills CashSureInfoActivity's four text fields and its submit button from views under a root, and
 * sets them back to null on unbind. The one-argument constructor uses the activity window's decor
 * view as the root.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class CashSureInfoActivity_ViewBinding implements Unbinder {
  private CashSureInfoActivity target;

  public CashSureInfoActivity_ViewBinding(CashSureInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashSureInfoActivity_ViewBinding(CashSureInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // the wrong class.
    target.mTvTxQrGz = Utils.findRequiredViewAsType(source, R.id.tv_txqr_gz, "field 'mTvTxQrGz'", TextView.class);
    target.mTvDz = Utils.findRequiredViewAsType(source, R.id.tv_txqr_dz, "field 'mTvDz'", TextView.class);
    target.mTvTxAlipay = Utils.findRequiredViewAsType(source, R.id.tv_txqr_alipay, "field 'mTvTxAlipay'", TextView.class);
    target.mTvTxName = Utils.findRequiredViewAsType(source, R.id.tv_txqr_name, "field 'mTvTxName'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_tx_submit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    CashSureInfoActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTxQrGz = null;
    target.mTvDz = null;
    target.mTvTxAlipay = null;
    target.mTvTxName = null;
    target.mBtnSubmit = null;
  }
}
