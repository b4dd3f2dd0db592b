// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.valnovo.live.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class NewlywedsDialog_ViewBinding implements Unbinder {
  private NewlywedsDialog target;

  @UiThread
  public NewlywedsDialog_ViewBinding(NewlywedsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewlywedsDialog_ViewBinding(NewlywedsDialog target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_dialog = Utils.findRequiredViewAsType(source, R.id.iv_dialog, "field 'iv_dialog'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewlywedsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.iv_dialog = null;
    target.ll = null;
  }
}
