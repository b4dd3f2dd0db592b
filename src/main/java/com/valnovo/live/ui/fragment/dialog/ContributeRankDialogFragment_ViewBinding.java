/*
 * Binds the name text and the container frame of a contribution ranking dialog into a
 * ContributeRankDialogFragment, failing at once if either view is missing or of another type, and
 * clears both fields on unbind.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class ContributeRankDialogFragment_ViewBinding implements Unbinder {
  private ContributeRankDialogFragment target;

  public ContributeRankDialogFragment_ViewBinding(ContributeRankDialogFragment target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ContributeRankDialogFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.frameLayout = null;
  }
}
