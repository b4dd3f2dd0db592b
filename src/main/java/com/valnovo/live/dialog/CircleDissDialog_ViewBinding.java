/*
 * Connects the dialog_circle_diss widgets to a CircleDissDialog's fields and routes taps on the
 * cancel and confirm views to onViewClicked, and unbind undoes all of it once. A required view
 * missing from the source makes the constructor throw.
 */
package com.valnovo.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CircleDissDialog_ViewBinding implements Unbinder {
  private CircleDissDialog target;

  private View txtCancelView;

  private View txtSureView;

  public CircleDissDialog_ViewBinding(final CircleDissDialog target, View source) {
    this.target = target;

    // R here is butterknife.R, so the title id comes from that class, while the other ids name the
    // app's R in full.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
    View view = Utils.findRequiredView(source, com.valnovo.live.R.id.txt_cancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, com.valnovo.live.R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    // DebouncingOnClickListener drops extra taps until the main thread next runs, so a fast double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view1 = Utils.findRequiredView(source, com.valnovo.live.R.id.txt_sure, "field 'txtSure' and method 'onViewClicked'");
    target.txtSure = Utils.castView(view1, com.valnovo.live.R.id.txt_sure, "field 'txtSure'", TextView.class);
    txtSureView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleDissDialog target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.txtCancel = null;
    target.txtSure = null;
    target.name = null;

    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtSureView.setOnClickListener(null);
    txtSureView = null;
  }
}
