/*
 * Binds the Banner and the indicator LinearLayout of LiveHotBannerAdapter.ViewTopHolder by id, and
 * clears both on unbind.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.youth.banner.Banner;

public class LiveHotBannerAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  private LiveHotBannerAdapter.ViewTopHolder target;

  public LiveHotBannerAdapter$ViewTopHolder_ViewBinding(LiveHotBannerAdapter.ViewTopHolder target,
      View source) {
    this.target = target;

    // Each lookup casts the view it finds, and a missing or mismatched view makes ButterKnife
    // throw.
    target.mBannderHotLive = Utils.findRequiredViewAsType(source, R.id.mBannderHotLive, "field 'mBannderHotLive'", Banner.class);
    target.mViewInDictor = Utils.findRequiredViewAsType(source, R.id.mViewInDictor, "field 'mViewInDictor'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveHotBannerAdapter.ViewTopHolder target = this.target;
    // Throws on a second unbind, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannderHotLive = null;
    target.mViewInDictor = null;
  }
}
