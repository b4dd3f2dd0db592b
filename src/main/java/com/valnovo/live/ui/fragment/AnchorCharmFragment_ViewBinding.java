// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.ui.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.valnovo.live.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AnchorCharmFragment_ViewBinding implements Unbinder {
  private AnchorCharmFragment target;

  @UiThread
  public AnchorCharmFragment_ViewBinding(AnchorCharmFragment target, View source) {
    this.target = target;

    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorCharmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbLayout = null;
    target.vp = null;
  }
}
