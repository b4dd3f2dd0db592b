/*
 * Binds LiveRoomLeaderboardDialogFragment's tab strip and pager from an inflated layout into its
 * fields. It fails fast if either id is missing or has the wrong type, and unbind clears both
 * fields again.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valnovo.live.R;

public class LiveRoomLeaderboardDialogFragment_ViewBinding implements Unbinder {
  private LiveRoomLeaderboardDialogFragment target;

  @UiThread
  public LiveRoomLeaderboardDialogFragment_ViewBinding(LiveRoomLeaderboardDialogFragment target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mVpConnect = Utils.findRequiredViewAsType(source, R.id.vp_connect, "field 'mVpConnect'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomLeaderboardDialogFragment target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mVpConnect = null;
  }
}
