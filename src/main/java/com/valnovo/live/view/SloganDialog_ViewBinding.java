/*
 * Assigns SloganDialog's annotated fields from views found in a source view. It wires the close
 * view to onClose through a debouncing listener that ignores rapid repeat taps. unbind clears the
 * fields and that listener, and a second call throws because the target is already gone.
 */
package com.valnovo.live.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class SloganDialog_ViewBinding implements Unbinder {
  private SloganDialog target;

  private View view7f0a06e6;

  public SloganDialog_ViewBinding(SloganDialog target) {
    // Without an explicit source, views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SloganDialog_ViewBinding(final SloganDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field or method, if its id is absent from the source.
    target.ll_qq = Utils.findRequiredView(source, R.id.ll_qq, "field 'll_qq'");
    target.ll_wx = Utils.findRequiredView(source, R.id.ll_wx, "field 'll_wx'");
    target.tv_slogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tv_slogan'", SpacingTextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.image, "field 'mAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    view7f0a06e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SloganDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_qq = null;
    target.ll_wx = null;
    target.tv_slogan = null;
    target.mAvatar = null;

    view7f0a06e6.setOnClickListener(null);
    view7f0a06e6 = null;
  }
}
