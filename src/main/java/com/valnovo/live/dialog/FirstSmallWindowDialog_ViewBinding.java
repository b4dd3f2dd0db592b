/*
 * Binds the five views of FirstSmallWindowDialog's layout to its fields. Clicks on the cancel,
 * sure and close views go to onViewClicked. img_show is only assigned and gets no listener. unbind
 * clears every field, detaches the three listeners, nulls the held views, and throws if it is
 * called a second time.
 */
package com.valnovo.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirstSmallWindowDialog_ViewBinding implements Unbinder {
  private FirstSmallWindowDialog target;

  private View txtCancelView;
  private View txtSureView;
  private View imgCloseView;

  public FirstSmallWindowDialog_ViewBinding(final FirstSmallWindowDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // so a layout without one of these ids fails during binding rather than later.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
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
    target.img_show = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.img_show, "field 'img_show'", ImageView.class);
    view = Utils.findRequiredView(source, com.shuyu.gsyvideoplayer.R.id.img_close, "field 'img_close' and method 'onViewClicked'");
    target.img_close = Utils.castView(view, com.shuyu.gsyvideoplayer.R.id.img_close, "field 'img_close'", ImageView.class);
    // The close view is kept, like the two text buttons, so unbind can remove its listener.
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstSmallWindowDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.txtCancel = null;
    target.txtSure = null;
    target.img_show = null;
    target.img_close = null;

    // Detaching the listeners here means clicks after unbind no longer reach the dialog.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtSureView.setOnClickListener(null);
    txtSureView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
