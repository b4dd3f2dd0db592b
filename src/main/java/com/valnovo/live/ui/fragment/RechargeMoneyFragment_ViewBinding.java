/*
 * Wires RechargeMoneyFragment's fields to views in the inflated layout and routes clicks from four
 * of those views to its onViewClicked. The constructor looks up each required id in source, casts
 * the view to the field's type and stores it on target; views that get a click listener are also
 * kept here. unbind reverses this: it detaches target, nulls every bound field and removes the
 * listeners, and it can run only once per binding.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.widget.ShiftyTextview;

public class RechargeMoneyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private RechargeMoneyFragment target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners after target's
   * fields have been nulled.
   */
  private View tvRecordRechargeView;
  private View tvChongzhiView;
  private View txtRechargeView;
  private View textConsumerDetailsView;

  /**
   * Every lookup is required: a missing id or a wrong type fails here with the quoted field
   * description, so the layout and the field declarations must stay in step.
   */
  public RechargeMoneyFragment_ViewBinding(final RechargeMoneyFragment target, View source) {
    this.target = target;

    target.consRechargeMoney = Utils.findRequiredViewAsType(source, R.id.cons_rechargeMoney, "field 'consRechargeMoney'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_record_recharge, "field 'tvRecordRecharge' and method 'onViewClicked'");
    target.tvRecordRecharge = Utils.castView(view, R.id.tv_record_recharge, "field 'tvRecordRecharge'", TextView.class);
    tvRecordRechargeView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The confirm button and the agreement link below use the same debounced path; onViewClicked
    // tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "field 'tvChongzhi' and method 'onViewClicked'");
    target.tvChongzhi = Utils.castView(view, R.id.tv_chongzhi, "field 'tvChongzhi'", TextView.class);
    tvChongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_recharge, "field 'txtRecharge' and method 'onViewClicked'");
    target.txtRecharge = Utils.castView(view, R.id.txt_recharge, "field 'txtRecharge'", TextView.class);
    txtRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textIncome = Utils.findRequiredViewAsType(source, R.id.text_income, "field 'textIncome'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", ShiftyTextview.class);
    view = Utils.findRequiredView(source, R.id.text_consumerDetails, "field 'text_consumerDetails' and method 'onViewClicked'");
    target.text_consumerDetails = Utils.castView(view, R.id.text_consumerDetails, "field 'text_consumerDetails'", TextView.class);
    textConsumerDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImgBg'", ImageView.class);
    target.llCustomAmount = Utils.findRequiredViewAsType(source, R.id.ll_custom_amount, "field 'llCustomAmount'", LinearLayout.class);
    target.etCustomAmount = Utils.findRequiredViewAsType(source, R.id.et_custom_amount, "field 'etCustomAmount'", EditText.class);
  }

  @Override
  public void unbind() {
    RechargeMoneyFragment target = this.target;
    // A second call to unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the old view tree once it is
    // unbound.
    target.consRechargeMoney = null;
    target.tvRecordRecharge = null;
    target.recyclerview = null;
    target.tvChongzhi = null;
    target.checkbox = null;
    target.tvAgreement = null;
    target.txtRecharge = null;
    target.textIncome = null;
    target.textMoney = null;
    target.text_consumerDetails = null;
    target.mImgBg = null;
    target.llCustomAmount = null;
    target.etCustomAmount = null;

    // Listeners are removed through the saved views, because target's fields are already null at
    // this point.
    tvRecordRechargeView.setOnClickListener(null);
    tvRecordRechargeView = null;
    tvChongzhiView.setOnClickListener(null);
    tvChongzhiView = null;
    txtRechargeView.setOnClickListener(null);
    txtRechargeView = null;
    textConsumerDetailsView.setOnClickListener(null);
    textConsumerDetailsView = null;
  }
}
