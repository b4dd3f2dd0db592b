/*
 * Binds the ViewFlipper of LiveHotFlipperAdapter.ViewTopHolder by id and clears it on unbind.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class LiveHotFlipperAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  private LiveHotFlipperAdapter.ViewTopHolder target;

  public LiveHotFlipperAdapter$ViewTopHolder_ViewBinding(LiveHotFlipperAdapter.ViewTopHolder target,
      View source) {
    this.target = target;

    // Fails with ButterKnife's exception if the layout has no ViewFlipper with this id.
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.mViewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    LiveHotFlipperAdapter.ViewTopHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFlipper = null;
  }
}
