/*
 * Connects the income fragment's layout to its fields and to its click handler. The constructor
 * looks up each required id in the source view, casts the view, and stores it on the target
 * fragment. For seven clickable views it also installs a debouncing listener that forwards each
 * click to the fragment's single onViewClicked(View). Those seven views are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind is valid only once after
 * construction: it drops the fragment reference, nulls every bound field and removes each
 * listener, and a second call throws.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.widget.ShiftyTextview;

public class IncomeMoneyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released,
   * which is the state unbind checks for.
   */
  private IncomeMoneyFragment target;

  /**
   * Each ...ClickView field holds a view that received a listener, so unbind can still reach it
   * and call setOnClickListener(null) after the matching fragment field has been nulled.
   */
  private View textSettlementClickView;

  private View rvVideoIncomeGuziClickView;

  private View rvLiveIncomeGuziClickView;

  private View rvOtherIncomeGuziClickView;

  private View rvOtherGuzijiesuanClickView;

  private View tvDuihuanClickView;

  /**
   * Only a click handler is bound for R.id.rv_friend_income_guzi, so the fragment has no field for it.
   * onViewClicked must tell it apart by the view id.
   */
  private View otherClickView;

  /**
   * Every lookup goes through findRequiredView or findRequiredViewAsType, so a layout lacking one
   * of these ids, or holding a view of another type than the cast, makes construction throw, with
   * the quoted description naming the member that failed.
   */
  public IncomeMoneyFragment_ViewBinding(final IncomeMoneyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the fragment's field, remembered
    // for unbind, then given its listener, in that order.
    View view;
    target.textIncome = Utils.findRequiredViewAsType(source, R.id.text_income, "field 'textIncome'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", ShiftyTextview.class);
    view = Utils.findRequiredView(source, R.id.text_settlement, "field 'textSettlement' and method 'onViewClicked'");
    target.textSettlement = Utils.castView(view, R.id.text_settlement, "field 'textSettlement'", TextView.class);
    textSettlementClickView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not run onViewClicked twice; all seven views share that handler, which
    // must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.consRechargeMoney = Utils.findRequiredViewAsType(source, R.id.cons_rechargeMoney, "field 'consRechargeMoney'", ConstraintLayout.class);
    target.countGuzi = Utils.findRequiredViewAsType(source, R.id.countGuzi, "field 'countGuzi'", TextView.class);
    target.countBeanTv = Utils.findRequiredViewAsType(source, R.id.count_bean_tv, "field 'countBeanTv'", TextView.class);
    target.yueGuzi = Utils.findRequiredViewAsType(source, R.id.yueGuzi, "field 'yueGuzi'", TextView.class);
    target.beanBalanceTv = Utils.findRequiredViewAsType(source, R.id.bean_balance_tv, "field 'beanBalanceTv'", TextView.class);
    target.freezeGuzi = Utils.findRequiredViewAsType(source, R.id.freezeGuzi, "field 'freezeGuzi'", TextView.class);
    target.tvDongjieBean = Utils.findRequiredViewAsType(source, R.id.tv_dongjie_bean, "field 'tvDongjieBean'", TextView.class);
    target.ivBean = Utils.findRequiredViewAsType(source, R.id.iv_bean, "field 'ivBean'", ImageView.class);
    target.videoIncomeBean = Utils.findRequiredViewAsType(source, R.id.video_income_bean, "field 'videoIncomeBean'", TextView.class);
    target.ivArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'ivArrow1'", ImageView.class);
    target.tvVideoIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.tv_video_income_guzi, "field 'tvVideoIncomeGuzi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_video_income_guzi, "field 'rvVideoIncomeGuzi' and method 'onViewClicked'");
    target.rvVideoIncomeGuzi = Utils.castView(view, R.id.rv_video_income_guzi, "field 'rvVideoIncomeGuzi'", RelativeLayout.class);
    rvVideoIncomeGuziClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLiveIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_live_income_guzi, "field 'ivLiveIncomeGuzi'", ImageView.class);
    target.liveIncomeBean = Utils.findRequiredViewAsType(source, R.id.live_income_bean, "field 'liveIncomeBean'", TextView.class);
    target.ivArrorLiveIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_arror_live_income_guzi, "field 'ivArrorLiveIncomeGuzi'", ImageView.class);
    target.tvLiveIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.tv_live_income_guzi, "field 'tvLiveIncomeGuzi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_live_income_guzi, "field 'rvLiveIncomeGuzi' and method 'onViewClicked'");
    target.rvLiveIncomeGuzi = Utils.castView(view, R.id.rv_live_income_guzi, "field 'rvLiveIncomeGuzi'", RelativeLayout.class);
    rvLiveIncomeGuziClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOtherIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_other_income_guzi, "field 'ivOtherIncomeGuzi'", ImageView.class);
    target.otherIncomeBean = Utils.findRequiredViewAsType(source, R.id.other_income_bean, "field 'otherIncomeBean'", TextView.class);
    target.ivArrowOtherIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_arrow_other_income_guzi, "field 'ivArrowOtherIncomeGuzi'", ImageView.class);
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImgBg'", ImageView.class);
    target.tvOtherIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.tv_other_income_guzi, "field 'tvOtherIncomeGuzi'", TextView.class);
    target.tvIncomeFriends = Utils.findRequiredViewAsType(source, R.id.tv_income_friends, "field 'tvIncomeFriends'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_other_income_guzi, "field 'rvOtherIncomeGuzi' and method 'onViewClicked'");
    target.rvOtherIncomeGuzi = Utils.castView(view, R.id.rv_other_income_guzi, "field 'rvOtherIncomeGuzi'", RelativeLayout.class);
    rvOtherIncomeGuziClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_other_guzijiesuan, "field 'rvOtherGuzijiesuan' and method 'onViewClicked'");
    // Bound as a TextView, unlike the RelativeLayout rows above; castView throws if the layout
    // holds a view of another type under this id.
    target.rvOtherGuzijiesuan = Utils.castView(view, R.id.rv_other_guzijiesuan, "field 'rvOtherGuzijiesuan'", TextView.class);
    rvOtherGuzijiesuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCumulativeIncome = Utils.findRequiredViewAsType(source, R.id.ll_cumulative_income, "field 'llCumulativeIncome'", LinearLayout.class);
    target.llIncomeBalance = Utils.findRequiredViewAsType(source, R.id.ll_income_balance, "field 'llIncomeBalance'", LinearLayout.class);
    target.llFrozenIncome = Utils.findRequiredViewAsType(source, R.id.ll_frozen_income, "field 'llFrozenIncome'", LinearLayout.class);
    // The description keeps the field's own spelling, tv_duihuan, so an error message names the
    // field exactly as declared.
    view = Utils.findRequiredView(source, R.id.tv_duihuan, "field 'tv_duihuan' and method 'onViewClicked'");
    target.tv_duihuan = Utils.castView(view, R.id.tv_duihuan, "field 'tv_duihuan'", TextView.class);
    tvDuihuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description mentions only the method, so a missing id reports that the click handler
    // could not be bound.
    view = Utils.findRequiredView(source, R.id.rv_friend_income_guzi, "method 'onViewClicked'");
    otherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fragment's fields can still be
    // nulled through it.
    IncomeMoneyFragment target = this.target;
    // A second unbind finds null here and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the fragment object lives on; any later
    // use of them in the fragment then fails with a NullPointerException rather than acting on a
    // detached view.
    target.textIncome = null;
    target.textMoney = null;
    target.textSettlement = null;
    target.consRechargeMoney = null;
    target.countGuzi = null;
    target.countBeanTv = null;
    target.yueGuzi = null;
    target.beanBalanceTv = null;
    target.freezeGuzi = null;
    target.tvDongjieBean = null;
    target.ivBean = null;
    target.videoIncomeBean = null;
    target.ivArrow1 = null;
    target.tvVideoIncomeGuzi = null;
    target.rvVideoIncomeGuzi = null;
    target.ivLiveIncomeGuzi = null;
    target.liveIncomeBean = null;
    target.ivArrorLiveIncomeGuzi = null;
    target.tvLiveIncomeGuzi = null;
    target.rvLiveIncomeGuzi = null;
    target.ivOtherIncomeGuzi = null;
    target.otherIncomeBean = null;
    target.ivArrowOtherIncomeGuzi = null;
    target.mImgBg = null;
    target.tvOtherIncomeGuzi = null;
    target.tvIncomeFriends = null;
    target.rvOtherIncomeGuzi = null;
    target.rvOtherGuzijiesuan = null;
    target.llCumulativeIncome = null;
    target.llIncomeBalance = null;
    target.llFrozenIncome = null;
    target.tv_duihuan = null;

    // Listeners are cleared through the binding's own references because the fragment fields above
    // are already null, and otherClickView never had a fragment field; removing them stops later
    // clicks from reaching onViewClicked.
    textSettlementClickView.setOnClickListener(null);
    textSettlementClickView = null;
    rvVideoIncomeGuziClickView.setOnClickListener(null);
    rvVideoIncomeGuziClickView = null;
    rvLiveIncomeGuziClickView.setOnClickListener(null);
    rvLiveIncomeGuziClickView = null;
    rvOtherIncomeGuziClickView.setOnClickListener(null);
    rvOtherIncomeGuziClickView = null;
    rvOtherGuzijiesuanClickView.setOnClickListener(null);
    rvOtherGuzijiesuanClickView = null;
    tvDuihuanClickView.setOnClickListener(null);
    tvDuihuanClickView = null;
    otherClickView.setOnClickListener(null);
    otherClickView = null;
  }
}
