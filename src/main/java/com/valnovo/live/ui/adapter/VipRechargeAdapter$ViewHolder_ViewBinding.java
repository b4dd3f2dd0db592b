/*
 * ButterKnife binding for VipRechargeAdapter.ViewHolder: the constructor finds two TextViews in
 * the item view and stores them in the holder's fields, and unbind clears them.
 */
package com.valnovo.live.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class VipRechargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipRechargeAdapter.ViewHolder target;

  public VipRechargeAdapter$ViewHolder_ViewBinding(VipRechargeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.tvGetGold = Utils.findRequiredViewAsType(source, R.id.tv_getGold, "field 'tvGetGold'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'tvPayMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    VipRechargeAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetGold = null;
    target.tvPayMoney = null;
  }
}
