/*
 * Looks up UpLoadVideoDialog's two text views, pop_layout and close button in a source view and
 * assigns them to its fields; unbind clears those fields. No click listeners are set here.
 */
package com.valnovo.live.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class UpLoadVideoDialog_ViewBinding implements Unbinder {
  private UpLoadVideoDialog target;

  public UpLoadVideoDialog_ViewBinding(UpLoadVideoDialog target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id fails while binding rather than later.
    target.ibtn_live = Utils.findRequiredViewAsType(source, R.id.ibtn_live, "field 'ibtn_live'", TextView.class);
    target.ibtn_recording = Utils.findRequiredViewAsType(source, R.id.ibtn_recording, "field 'ibtn_recording'", TextView.class);
    target.pop_layout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'pop_layout'", LinearLayout.class);
    target.ibtn_uploadclose = Utils.findRequiredViewAsType(source, R.id.ibtn_uploadclose, "field 'ibtn_uploadclose'", ImageButton.class);
  }

  @Override
  public void unbind() {
    UpLoadVideoDialog target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtn_live = null;
    target.ibtn_recording = null;
    target.pop_layout = null;
    target.ibtn_uploadclose = null;
  }
}
