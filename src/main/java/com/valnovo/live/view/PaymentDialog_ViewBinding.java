/*
 * Binds a PaymentDialog's two payment rows to views found by id, under either the dialog window's
 * decor view or a given root, and nulls those fields on unbind, which may run only once.
 */
package com.valnovo.live.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class PaymentDialog_ViewBinding implements Unbinder {
  private PaymentDialog target;

  @UiThread
  public PaymentDialog_ViewBinding(PaymentDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentDialog_ViewBinding(PaymentDialog target, View source) {
    this.target = target;

    target.mLlAli = Utils.findRequiredViewAsType(source, R.id.ll_ali, "field 'mLlAli'", LinearLayout.class);
    target.mLlWxpay = Utils.findRequiredViewAsType(source, R.id.ll_wxpay, "field 'mLlWxpay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDialog target = this.target;
    // A second unbind finds target already null and throws here rather than touching the dialog
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlAli = null;
    target.mLlWxpay = null;
  }
}
