/*
 * Binds four views from the dialog's layout into fields of DetailConnectVoiceDialog and clears
 * them again on unbind. The constructor looks up each id in the given source view and casts it to
 * the field's type, and a missing view or a view of the wrong type makes it fail. unbind can be
 * called only once per binding.
 */
package com.valnovo.live.dialog;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.valnovo.live.R;

public class DetailConnectVoiceDialog_ViewBinding implements Unbinder {
  private DetailConnectVoiceDialog target;

  public DetailConnectVoiceDialog_ViewBinding(DetailConnectVoiceDialog target, View source) {
    this.target = target;

    target.mLRootView = Utils.findRequiredViewAsType(source, R.id.l_root_view, "field 'mLRootView'", LinearLayoutCompat.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", XTabLayout.class);
    target.mVpConnectVoice = Utils.findRequiredViewAsType(source, R.id.vp_connect_voice, "field 'mVpConnectVoice'", ViewPager.class);
    target.mSwitchLianMai = Utils.findRequiredViewAsType(source, R.id.swit_lianmai, "field 'mSwitchLianMai'", Switch.class);
  }

  @Override
  public void unbind() {
    DetailConnectVoiceDialog target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLRootView = null;
    target.mTabLayout = null;
    target.mVpConnectVoice = null;
    target.mSwitchLianMai = null;
  }
}
