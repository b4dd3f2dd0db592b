/*
 * Links MyNewWalletActivity's vpWallet field to the layout's ViewPager and clears it in unbind,
 * the same way as the other binding class. The one-argument constructor searches the window's
 * decor view.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class MyNewWalletActivity_ViewBinding implements Unbinder {
  private MyNewWalletActivity target;

  public MyNewWalletActivity_ViewBinding(MyNewWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyNewWalletActivity_ViewBinding(MyNewWalletActivity target, View source) {
    this.target = target;

    target.vpWallet = Utils.findRequiredViewAsType(source, R.id.vp_wallet, "field 'vpWallet'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyNewWalletActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpWallet = null;
  }
}
