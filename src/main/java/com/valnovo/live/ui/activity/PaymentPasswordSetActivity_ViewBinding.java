/*
 * Binds the password screen's views into PaymentPasswordSetActivity fields and routes clicks on
 * three of them to its onViewClicked. Each view is required, so a missing id or a wrong class
 * throws with the quoted description. The three clickable views are also kept in this object so
 * unbind can remove their listeners after nulling the activity's fields; unbind works once and
 * throws on a second call.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;

public class PaymentPasswordSetActivity_ViewBinding implements Unbinder {
  private PaymentPasswordSetActivity target;

  /**
   * Kept only so unbind can detach the listener from this view; the same holds for the next two
   * fields.
   */
  private View clickImgClose2;

  private View clickTvGetCode;

  private View clickTvSubmit;

  public PaymentPasswordSetActivity_ViewBinding(PaymentPasswordSetActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentPasswordSetActivity_ViewBinding(final PaymentPasswordSetActivity target,
      View source) {
    this.target = target;

    View view;
    target.tbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    target.ceGetAuthCode = Utils.findRequiredViewAsType(source, R.id.ce_get_auth_code, "field 'ceGetAuthCode'", EditText.class);
    // The view is fetched untyped first so the same reference can be both cast into the field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.img_close_2, "field 'imgClose2' and method 'onViewClicked'");
    target.imgClose2 = Utils.castView(view, R.id.img_close_2, "field 'imgClose2'", ImageView.class);
    clickImgClose2 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly, then
    // forwards to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ceRepeatPwd = Utils.findRequiredViewAsType(source, R.id.ce_repeat_pwd, "field 'ceRepeatPwd'", EditText.class);
    target.imgClose3 = Utils.findRequiredViewAsType(source, R.id.img_close_3, "field 'imgClose3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    clickTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clPhone = Utils.findRequiredViewAsType(source, R.id.cl_phone, "field 'clPhone'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    clickTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentPasswordSetActivity target = this.target;
    // target being null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBar = null;
    target.ceGetAuthCode = null;
    target.imgClose2 = null;
    target.ceRepeatPwd = null;
    target.imgClose3 = null;
    target.tvGetCode = null;
    target.clPhone = null;
    target.etCode = null;
    target.tvSubmit = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // activity.
    clickImgClose2.setOnClickListener(null);
    clickImgClose2 = null;
    clickTvGetCode.setOnClickListener(null);
    clickTvGetCode = null;
    clickTvSubmit.setOnClickListener(null);
    clickTvSubmit = null;
  }
}
