// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.valnovo.live.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainTabFollowFragment_ViewBinding implements Unbinder {
  private MainTabFollowFragment target;

  @UiThread
  public MainTabFollowFragment_ViewBinding(MainTabFollowFragment target, View source) {
    this.target = target;

    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'mViewpager'", ViewPager.class);
    target.friendlist = Utils.findRequiredViewAsType(source, R.id.friendlist, "field 'friendlist'", TextView.class);
    target.mIbSearch = Utils.findRequiredViewAsType(source, R.id.ib_live_search, "field 'mIbSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabFollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTop = null;
    target.magicIndicator = null;
    target.mViewpager = null;
    target.friendlist = null;
    target.mIbSearch = null;
  }
}
