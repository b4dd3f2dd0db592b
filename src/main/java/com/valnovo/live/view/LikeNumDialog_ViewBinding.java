/*
 * Fills LikeNumDialog's mTv and mTvSure fields by looking up their ids in a given view, and clears
 * them again in unbind(). Each lookup is required, so a missing view, or one of another type,
 * fails at bind time.
 */
package com.valnovo.live.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class LikeNumDialog_ViewBinding implements Unbinder {
  private LikeNumDialog target;

  public LikeNumDialog_ViewBinding(LikeNumDialog target) {
    // With no source view given, the ids are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LikeNumDialog_ViewBinding(LikeNumDialog target, View source) {
    this.target = target;

    target.mTv = Utils.findRequiredViewAsType(source, R.id.mTv, "field 'mTv'", TextView.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.mTvSure, "field 'mTvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    LikeNumDialog target = this.target;
    // A second unbind() throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;
    target.mTvSure = null;
  }
}
