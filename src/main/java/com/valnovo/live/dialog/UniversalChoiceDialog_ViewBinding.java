// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.dialog;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valnovo.live.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class UniversalChoiceDialog_ViewBinding implements Unbinder {
  private UniversalChoiceDialog target;

  private View view7f0a0a99;

  private View view7f0a0a9e;

  @UiThread
  public UniversalChoiceDialog_ViewBinding(final UniversalChoiceDialog target, View source) {
    this.target = target;

    View view;
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txt_cancel' and method 'onViewClicked'");
    target.txt_cancel = Utils.castView(view, R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    view7f0a0a99 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sure, "method 'onViewClicked'");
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
    UniversalChoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textContent = null;
    target.textTitle = null;
    target.txt_cancel = null;

    view7f0a0a99.setOnClickListener(null);
    view7f0a0a99 = null;
    view7f0a0a9e.setOnClickListener(null);
    view7f0a0a9e = null;
  }
}
