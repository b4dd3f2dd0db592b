/*
 * Binds the confirm text view of SongLrcFeekBackDialog from a root view and clears it again on
 * unbind. The returned Unbinder can be unbound only once.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class SongLrcFeekBackDialog_ViewBinding implements Unbinder {
  private SongLrcFeekBackDialog target;

  public SongLrcFeekBackDialog_ViewBinding(SongLrcFeekBackDialog target, View source) {
    this.target = target;

    // Throws if the layout has no tv_confirm or if that view is not a TextView.
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SongLrcFeekBackDialog target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfirm = null;
  }
}
