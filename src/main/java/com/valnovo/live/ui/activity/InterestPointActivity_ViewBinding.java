// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valnovo.live.R;
import com.valnovo.live.widget.floating.FlowTagLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class InterestPointActivity_ViewBinding implements Unbinder {
  private InterestPointActivity target;

  private View view7f0a0718;

  private View view7f0a0240;

  @UiThread
  public InterestPointActivity_ViewBinding(InterestPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestPointActivity_ViewBinding(final InterestPointActivity target, View source) {
    this.target = target;

    View view;
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowTagLayout.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    view7f0a0718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onViewClicked'");
    target.icClose = Utils.castView(view, R.id.ic_close, "field 'icClose'", ImageView.class);
    view7f0a0240 = view;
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
    InterestPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.save = null;
    target.icClose = null;

    view7f0a0718.setOnClickListener(null);
    view7f0a0718 = null;
    view7f0a0240.setOnClickListener(null);
    view7f0a0240 = null;
  }
}
