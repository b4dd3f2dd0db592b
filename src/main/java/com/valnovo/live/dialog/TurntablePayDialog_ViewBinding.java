/*
 * Assigns TurntablePayDialog's title, cancel and sure fields from views under a source view. Both
 * buttons' clicks go through debouncing listeners to the one onViewClicked method, which tells
 * them apart by id. unbind releases the fields and the listeners.
 */
package com.valnovo.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TurntablePayDialog_ViewBinding implements Unbinder {
  private TurntablePayDialog target;

  private View txtCancelView;

  private View txtSureView;

  public TurntablePayDialog_ViewBinding(final TurntablePayDialog target, View source) {
    this.target = target;

    // The title is looked up by butterknife's R id, which matches the @BindView in the dialog.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
    View view;
      // The cancel view is fetched once and serves as both the txtCancel field and the click
      // source, which is why the error description names both.
      view = Utils.findRequiredView(source, com.valnovo.live.R.id.txt_cancel, "field 'txtCancel' and method 'onViewClicked'");
      target.txtCancel = Utils.castView(view, com.valnovo.live.R.id.txt_cancel, "field 'txtCancel'", TextView.class);
      txtCancelView = view;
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
    TurntablePayDialog target = this.target;
    // Nulling target before clearing the fields makes any later unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.txtCancel = null;
    target.txtSure = null;

    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtSureView.setOnClickListener(null);
    txtSureView = null;
  }
}
