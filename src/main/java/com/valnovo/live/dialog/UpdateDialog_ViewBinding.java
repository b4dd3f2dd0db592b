/*
 * Connects UpdateDialog's four bound fields to views found by id in the inflated layout. It routes
 * clicks on the commit button and the cancel icon to UpdateDialog.onClick, and unbind later
 * reverses all of this.
 */
package com.valnovo.live.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View commitClickView;

  private View cancelClickView;

  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the field and method for that error.
    View commitView = Utils.findRequiredView(source, R.id.versionchecklib_version_dialog_commit, "field 'mVersionchecklibVersionDialogCommit' and method 'onClick'");
    target.mVersionchecklibVersionDialogCommit = Utils.castView(commitView, R.id.versionchecklib_version_dialog_commit, "field 'mVersionchecklibVersionDialogCommit'", Button.class);
    commitClickView = commitView;
    // The debouncing listener filters repeated taps before onClick, in addition to UpdateDialog's
    // own 1000 ms check.
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.soft_version_num = Utils.findRequiredViewAsType(source, R.id.soft_version_num, "field 'soft_version_num'", TextView.class);
    target.soft_context = Utils.findRequiredViewAsType(source, R.id.soft_context, "field 'soft_context'", TextView.class);
    View cancelView = Utils.findRequiredView(source, R.id.img_cancel, "field 'img_cancel' and method 'onClick'");
    target.img_cancel = Utils.castView(cancelView, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    cancelClickView = cancelView;
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionchecklibVersionDialogCommit = null;
    target.soft_version_num = null;
    target.soft_context = null;
    target.img_cancel = null;

    commitClickView.setOnClickListener(null);
    commitClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
