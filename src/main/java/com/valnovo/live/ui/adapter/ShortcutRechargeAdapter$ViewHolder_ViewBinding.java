/*
 * Connects ShortcutRechargeAdapter.ViewHolder's two TextView fields to their views in the row, and
 * unbind clears them. Each instance can be unbound only once.
 */
package com.valnovo.live.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class ShortcutRechargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShortcutRechargeAdapter.ViewHolder target;

  public ShortcutRechargeAdapter$ViewHolder_ViewBinding(ShortcutRechargeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type. The quoted field
    // name appears in that error.
    target.tvGetGold = Utils.findRequiredViewAsType(source, R.id.tv_getGold, "field 'tvGetGold'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'tvPayMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ShortcutRechargeAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetGold = null;
    target.tvPayMoney = null;
  }
}
