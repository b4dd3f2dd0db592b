// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.view;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.valnovo.live.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CommonDialogNew_ViewBinding implements Unbinder {
  private CommonDialogNew target;

  @UiThread
  public CommonDialogNew_ViewBinding(CommonDialogNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDialogNew_ViewBinding(CommonDialogNew target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvEnsure = Utils.findRequiredViewAsType(source, R.id.tvEnsure, "field 'tvEnsure'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDialogNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.tvEnsure = null;
    target.tvCancel = null;
  }
}
