/*
 * Binds MinePhoneActivity's tvPhoneNum to the TextView with id tv_phone_num, searching the decor
 * view when no root is given, and sets it to null in unbind. The lookup throws if the view is
 * missing, and unbind throws IllegalStateException if it is called twice.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class MinePhoneActivity_ViewBinding implements Unbinder {
  private MinePhoneActivity target;

  public MinePhoneActivity_ViewBinding(MinePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MinePhoneActivity_ViewBinding(MinePhoneActivity target, View source) {
    this.target = target;

    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MinePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNum = null;
  }
}
