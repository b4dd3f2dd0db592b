/*
 * Wires the views of TurntableDialogFragment from its root layout. Three turntable views, an arc
 * seek bar and a set of text and layout fields are assigned, and ten of these views also get a
 * click listener that forwards to onViewClicked. The constructor does all the binding at once and
 * throws if any required id is missing or has the wrong type. unbind reverses this by nulling
 * every field and removing each listener from the view it kept. Because all ten clicks reach one
 * method, the fragment has to tell them apart by the clicked view's id.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.king.view.arcseekbar.ArcSeekBar;
import com.valnovo.live.R;
import com.valnovo.live.view.MyHighTurntable;
import com.valnovo.live.view.MyLuckTurntable;
import com.valnovo.live.view.MyTurntable;

public class TurntableDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on unbind; a null value marks the binding as already
   * cleared.
   */
  private TurntableDialogFragment target;

  /**
   * Each of the ten View fields keeps one clickable view, so unbind can remove its listener even
   * after the fragment's fields are nulled.
   */
  private View introductionView;

  private View texBtnView;

  private View llBtnDcView;

  private View llBtnLcView;

  private View myTouchView;

  private View myHitTouchView;

  private View myLuckyTouchView;

  private View newLpView;

  private View turntableTypeView;

  private View goRechargeView;

  /**
   * Lookups run one after another, so a missing id stops binding partway through, leaving the
   * earlier fields already assigned.
   */
  public TurntableDialogFragment_ViewBinding(final TurntableDialogFragment target, View source) {
    this.target = target;

    View view;
    // The three turntable widgets are bound only as fields and get no click listener.
    target.myTurntableView = Utils.findRequiredViewAsType(source, R.id.my_MTV, "field 'myTurntableView'", MyTurntable.class);
    target.myHighTurntable = Utils.findRequiredViewAsType(source, R.id.my_MHTV, "field 'myHighTurntable'", MyHighTurntable.class);
    target.myLuckTurntable = Utils.findRequiredViewAsType(source, R.id.my_MLTV, "field 'myLuckTurntable'", MyLuckTurntable.class);
    target.my_test = Utils.findRequiredViewAsType(source, R.id.my_test, "field 'my_test'", TextView.class);
    // Clickable views use findRequiredView followed by castView, so the same view is both stored
    // in the fragment field and given a listener.
    view = Utils.findRequiredView(source, R.id.introduction, "field 'introduction' and method 'onViewClicked'");
    target.introduction = Utils.castView(view, R.id.introduction, "field 'introduction'", TextView.class);
    introductionView = view;
    // Each clickable view gets its own debouncing listener. It drops a click that follows another
    // too quickly and passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener even though it sits between clickable views, so taps on it are not
    // forwarded.
    target.today_login = Utils.findRequiredViewAsType(source, R.id.today_login, "field 'today_login'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tex_btn, "field 'tex_btn' and method 'onViewClicked'");
    target.tex_btn = Utils.castView(view, R.id.tex_btn, "field 'tex_btn'", TextView.class);
    texBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_dc, "field 'll_btn_dc' and method 'onViewClicked'");
    target.ll_btn_dc = Utils.castView(view, R.id.ll_btn_dc, "field 'll_btn_dc'", LinearLayout.class);
    llBtnDcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_lc, "field 'll_btn_lc' and method 'onViewClicked'");
    target.ll_btn_lc = Utils.castView(view, R.id.ll_btn_lc, "field 'll_btn_lc'", LinearLayout.class);
    llBtnLcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_touch, "field 'my_touch' and method 'onViewClicked'");
    target.my_touch = Utils.castView(view, R.id.my_touch, "field 'my_touch'", ImageView.class);
    myTouchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_hit_touch, "field 'my_hit_touch' and method 'onViewClicked'");
    target.my_hit_touch = Utils.castView(view, R.id.my_hit_touch, "field 'my_hit_touch'", ImageView.class);
    myHitTouchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_lucky_touch, "field 'my_lucky_touch' and method 'onViewClicked'");
    target.my_lucky_touch = Utils.castView(view, R.id.my_lucky_touch, "field 'my_lucky_touch'", ImageView.class);
    myLuckyTouchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id new_lp is bound to the field newmyTurntable as a FrameLayout, and its clicks go to
    // onViewClicked like the others.
    view = Utils.findRequiredView(source, R.id.new_lp, "field 'newmyTurntable' and method 'onViewClicked'");
    target.newmyTurntable = Utils.castView(view, R.id.new_lp, "field 'newmyTurntable'", FrameLayout.class);
    newLpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turntable_type, "field 'turntable_type' and method 'onViewClicked'");
    target.turntable_type = Utils.castView(view, R.id.turntable_type, "field 'turntable_type'", LinearLayout.class);
    turntableTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_recharge, "field 'go_recharge' and method 'onViewClicked'");
    target.go_recharge = Utils.castView(view, R.id.go_recharge, "field 'go_recharge'", TextView.class);
    goRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields, from diamond_data through luck_name, are bound without listeners.
    target.diamond_data = Utils.findRequiredViewAsType(source, R.id.diamond_data, "field 'diamond_data'", LinearLayout.class);
    target.diamond_num = Utils.findRequiredViewAsType(source, R.id.diamond_num, "field 'diamond_num'", TextView.class);
    target.tex_one_num = Utils.findRequiredViewAsType(source, R.id.tex_one_num, "field 'tex_one_num'", TextView.class);
    target.tex_ten_num = Utils.findRequiredViewAsType(source, R.id.tex_ten_num, "field 'tex_ten_num'", TextView.class);
    target.asb = Utils.findRequiredViewAsType(source, R.id.asb, "field 'asb'", ArcSeekBar.class);
    target.luck_name = Utils.findRequiredViewAsType(source, R.id.luck_name, "field 'luck_name'", TextView.class);
  }

  @Override
  public void unbind() {
    TurntableDialogFragment target = this.target;
    // A second unbind throws IllegalStateException, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 fragment fields are nulled here. The clickable views are reached afterwards through
    // the references this class kept.
    target.myTurntableView = null;
    target.myHighTurntable = null;
    target.myLuckTurntable = null;
    target.my_test = null;
    target.introduction = null;
    target.today_login = null;
    target.tex_btn = null;
    target.ll_btn_dc = null;
    target.ll_btn_lc = null;
    target.my_touch = null;
    target.my_hit_touch = null;
    target.my_lucky_touch = null;
    target.newmyTurntable = null;
    target.turntable_type = null;
    target.go_recharge = null;
    target.diamond_data = null;
    target.diamond_num = null;
    target.tex_one_num = null;
    target.tex_ten_num = null;
    target.asb = null;
    target.luck_name = null;

    // Each listener captures target, so removing it keeps the views from holding the fragment once
    // the binding is cleared.
    introductionView.setOnClickListener(null);
    introductionView = null;
    texBtnView.setOnClickListener(null);
    texBtnView = null;
    llBtnDcView.setOnClickListener(null);
    llBtnDcView = null;
    llBtnLcView.setOnClickListener(null);
    llBtnLcView = null;
    myTouchView.setOnClickListener(null);
    myTouchView = null;
    myHitTouchView.setOnClickListener(null);
    myHitTouchView = null;
    myLuckyTouchView.setOnClickListener(null);
    myLuckyTouchView = null;
    newLpView.setOnClickListener(null);
    newLpView = null;
    turntableTypeView.setOnClickListener(null);
    turntableTypeView = null;
    goRechargeView.setOnClickListener(null);
    goRechargeView = null;
  }
}
