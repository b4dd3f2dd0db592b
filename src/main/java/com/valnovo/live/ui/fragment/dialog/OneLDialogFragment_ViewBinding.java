/*
 * Binds OneLDialogFragment's gift image, name text and know button from the source view. Know
 * clicks go to onViewClicked through a debouncing listener. unbind nulls the fields and the
 * listener, and throws if called twice.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class OneLDialogFragment_ViewBinding implements Unbinder {
  private OneLDialogFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View knowClickView;

  public OneLDialogFragment_ViewBinding(final OneLDialogFragment target, View source) {
    this.target = target;

    target.gift = Utils.findRequiredViewAsType(source, R.id.gift, "field 'gift'", ImageView.class);
    target.gift_o = Utils.findRequiredViewAsType(source, R.id.gift_o, "field 'gift_o'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.know, "field 'know' and method 'onViewClicked'");
    target.know = Utils.castView(view, R.id.know, "field 'know'", Button.class);
    knowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OneLDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gift = null;
    target.gift_o = null;
    target.know = null;

    knowClickView.setOnClickListener(null);
    knowClickView = null;
  }
}
