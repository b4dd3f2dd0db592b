// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.ui.dynamic.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ConfessionRecommendActivity_ViewBinding implements Unbinder {
  private ConfessionRecommendActivity target;

  @UiThread
  public ConfessionRecommendActivity_ViewBinding(ConfessionRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfessionRecommendActivity_ViewBinding(ConfessionRecommendActivity target, View source) {
    this.target = target;

    target.tbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    target.xtConfession = Utils.findRequiredViewAsType(source, R.id.xt_confession, "field 'xtConfession'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfessionRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBar = null;
    target.xtConfession = null;
    target.viewpager = null;
  }
}
