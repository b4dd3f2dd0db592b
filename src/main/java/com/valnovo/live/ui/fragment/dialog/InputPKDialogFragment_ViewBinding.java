/*
 * Binds InputPKDialogFragment's five view fields from the inflated layout and sends both button
 * clicks to its onViewClicked through debouncing listeners. unbind clears the fields and the
 * listeners so neither side keeps the other alive, and it works only once.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tillusory.tiui.R;

public class InputPKDialogFragment_ViewBinding implements Unbinder {
  private InputPKDialogFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View tvCancleClickView;

  private View tvOkClickView;

  public InputPKDialogFragment_ViewBinding(final InputPKDialogFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.et_content, "field 'et_content'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.tv_tips, "field 'tvTips'", TextView.class);
    View view;
    // A required lookup that fails with an exception if the id is absent; the quoted text names
    // the field and method in that message.
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, com.valnovo.live.R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleClickView = view;
    // Debouncing drops a rapid repeat tap, so one press posts one event and dismisses once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, com.valnovo.live.R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputPKDialogFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.et_content = null;
    target.tvTips = null;
    target.tvCancle = null;
    target.tvOk = null;

    // Removing listeners stops the views from calling into a released fragment.
    tvCancleClickView.setOnClickListener(null);
    tvCancleClickView = null;
    tvOkClickView.setOnClickListener(null);
    tvOkClickView = null;
  }
}
