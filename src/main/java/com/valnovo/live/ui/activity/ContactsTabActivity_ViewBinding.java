// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.ui.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.valnovo.live.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class ContactsTabActivity_ViewBinding implements Unbinder {
  private ContactsTabActivity target;

  @UiThread
  public ContactsTabActivity_ViewBinding(ContactsTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsTabActivity_ViewBinding(ContactsTabActivity target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.magicIndicator = null;
  }
}
