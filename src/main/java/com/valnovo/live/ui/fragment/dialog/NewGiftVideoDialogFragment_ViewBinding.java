/*
 * Wires NewGiftVideoDialogFragment's annotated fields to the views of its layout and routes clicks
 * on the pile layout, send button and recharge link to its onClick. The constructor looks up each
 * id in the source view, and a view that is missing or of the wrong type throws. unbind clears the
 * fields and detaches the listeners; calling it a second time throws IllegalStateException.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.widget.PileLayout;

public class NewGiftVideoDialogFragment_ViewBinding implements Unbinder {
  private NewGiftVideoDialogFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the target's fields
   * are nulled.
   */
  private View pileLayoutClickView;

  private View textSendClickView;

  private View tvRechargeClickView;

  public NewGiftVideoDialogFragment_ViewBinding(final NewGiftVideoDialogFragment target,
      View source) {
    this.target = target;

    target.mTvVirtualMoney = Utils.findRequiredViewAsType(source, R.id.tv_virtual_money, "field 'mTvVirtualMoney'", TextView.class);
    View view;
    // The view is looked up once and then cast separately, so the same instance serves both the
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.pile_layout, "field 'mPileLayout' and method 'onClick'");
    target.mPileLayout = Utils.castView(view, R.id.pile_layout, "field 'mPileLayout'", PileLayout.class);
    pileLayoutClickView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mLlDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'mLlDot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_send, "field 'mTextSend' and method 'onClick'");
    target.mTextSend = Utils.castView(view, R.id.text_send, "field 'mTextSend'", TextView.class);
    textSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_shape = Utils.findRequiredViewAsType(source, R.id.tv_shape, "field 'tv_shape'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlGiftBottom = Utils.findRequiredViewAsType(source, R.id.rl_giftBottom, "field 'mRlGiftBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewGiftVideoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail at the null check.
    this.target = null;

    target.mTvVirtualMoney = null;
    target.mPileLayout = null;
    target.mViewpager = null;
    target.mLlDot = null;
    target.mTextSend = null;
    target.tv_shape = null;
    target.tvRecharge = null;
    target.mRlGiftBottom = null;

    pileLayoutClickView.setOnClickListener(null);
    pileLayoutClickView = null;
    textSendClickView.setOnClickListener(null);
    textSendClickView = null;
    tvRechargeClickView.setOnClickListener(null);
    tvRechargeClickView = null;
  }
}
