/*
 * Binds the grid, the gift text and the know button of TenLDialogFragment, and sends know clicks
 * to onViewClicked. On unbind it clears every field and removes the listener. Each view is
 * required, so a layout missing one of them throws at bind time.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class TenLDialogFragment_ViewBinding implements Unbinder {
  private TenLDialogFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view after the fragment's
   * field is nulled.
   */
  private View knowView;

  public TenLDialogFragment_ViewBinding(final TenLDialogFragment target, View source) {
    this.target = target;

    View view;
    target.gv_gift_list = Utils.findRequiredViewAsType(source, R.id.gv_gift_list, "field 'gv_gift_list'", GridView.class);
    target.num_gift = Utils.findRequiredViewAsType(source, R.id.num_gift, "field 'num_gift'", TextView.class);
    view = Utils.findRequiredView(source, R.id.know, "field 'know' and method 'onViewClicked'");
    target.know = Utils.castView(view, R.id.know, "field 'know'", Button.class);
    knowView = view;
    // The debouncing listener drops a click that comes too soon after another one. Otherwise it
    // passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TenLDialogFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_gift_list = null;
    target.num_gift = null;
    target.know = null;

    // Removing the listener drops its captured reference to target.
    knowView.setOnClickListener(null);
    knowView = null;
  }
}
