/*
 * Connects VipRechargeDialogFragment's annotated fields to views in its dialog layout and sends
 * taps on the telephone, pay and close views to its onViewClicked. The fragment gets this Unbinder
 * from ButterKnife.bind in onCreateDialog and calls unbind in onDestroyView.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class VipRechargeDialogFragment_ViewBinding implements Unbinder {
  private VipRechargeDialogFragment target;

  private View view7f0a122a;

  private View view7f0a1188;

  private View view7f0a06e9;

  /**
   * Each required lookup throws if its id is missing from source, so the layout must contain all
   * five ids used here.
   */
  public VipRechargeDialogFragment_ViewBinding(final VipRechargeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvGoldBalance = Utils.findRequiredViewAsType(source, R.id.tv_gold_balance, "field 'tvGoldBalance'", TextView.class);
    target.rlvRecharge = Utils.findRequiredViewAsType(source, R.id.rlv_recharge, "field 'rlvRecharge'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_telephone, "field 'tvTelephone' and method 'onViewClicked'");
    target.tvTelephone = Utils.castView(view, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    view7f0a122a = view;
    // The debouncing listener drops rapid repeat taps, so one burst of presses reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view7f0a1188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon has no field, only a click route.
    view = Utils.findRequiredView(source, R.id.iv_close_vip, "method 'onViewClicked'");
    view7f0a06e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipRechargeDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call to mark the bindings as
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoldBalance = null;
    target.rlvRecharge = null;
    target.tvTelephone = null;
    target.tvPay = null;

    // Removing the listeners stops the views from keeping the fragment reachable once its fields
    // are cleared.
    view7f0a122a.setOnClickListener(null);
    view7f0a122a = null;
    view7f0a1188.setOnClickListener(null);
    view7f0a1188 = null;
    view7f0a06e9.setOnClickListener(null);
    view7f0a06e9 = null;
  }
}
