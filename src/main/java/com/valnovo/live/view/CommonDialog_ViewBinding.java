/*
 * ButterKnife binding for CommonDialog. It looks up five views under a source view, assigns them
 * to the dialog's fields, and can clear those fields once through unbind.
 */
package com.valnovo.live.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  public CommonDialog_ViewBinding(CommonDialog target) {
    // The root is the dialog window's decor view, so the content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CommonDialog_ViewBinding(CommonDialog target, View source) {
    this.target = target;

    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTvTips'", TextView.class);
    target.mTxtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'mTxtCancel'", TextView.class);
    target.mTxtSure = Utils.findRequiredViewAsType(source, R.id.txt_sure, "field 'mTxtSure'", TextView.class);
    // ll is bound as a plain View with no type check.
    target.ll = Utils.findRequiredView(source, R.id.ll, "field 'll'");
    target.mTxt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'mTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonDialog target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips = null;
    target.mTxtCancel = null;
    target.mTxtSure = null;
    target.ll = null;
    target.mTxt = null;
  }
}
