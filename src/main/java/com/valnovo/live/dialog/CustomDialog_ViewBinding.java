// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.dialog;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CustomDialog_ViewBinding implements Unbinder {
  private CustomDialog target;

  private View view7f0a0a99;

  private View view7f0a0a9e;

  @UiThread
  public CustomDialog_ViewBinding(final CustomDialog target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.text_content, "field 'textContent'", TextView.class);
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.txt_cancel, "field 'txt_cancel' and method 'onViewClicked'");
    target.txt_cancel = Utils.castView(view, com.valnovo.live.R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    view7f0a0a99 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.txt_sure, "method 'onViewClicked'");
    view7f0a0a9e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textContent = null;
    target.txt_cancel = null;

    view7f0a0a99.setOnClickListener(null);
    view7f0a0a99 = null;
    view7f0a0a9e.setOnClickListener(null);
    view7f0a0a9e = null;
  }
}
