/*
 * Connects FirstOpenWindowDialog to its inflated layout by assigning the title and both button
 * fields. Clicks on both buttons reach onViewClicked through debouncing listeners. The button
 * views are kept in their own fields so unbind can detach the listeners after clearing the target.
 */
package com.valnovo.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirstOpenWindowDialog_ViewBinding implements Unbinder {
  private FirstOpenWindowDialog target;

  private View txtCancelView;
  private View txtSureView;

  public FirstOpenWindowDialog_ViewBinding(final FirstOpenWindowDialog target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.txt_cancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, com.valnovo.live.R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.txt_sure, "field 'txtSure' and method 'onViewClicked'");
    target.txtSure = Utils.castView(view, com.valnovo.live.R.id.txt_sure, "field 'txtSure'", TextView.class);
    txtSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstOpenWindowDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.txtCancel = null;
    target.txtSure = null;

    // Removing the listeners means the views no longer call back into the dialog object after
    // unbind.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtSureView.setOnClickListener(null);
    txtSureView = null;
  }
}
