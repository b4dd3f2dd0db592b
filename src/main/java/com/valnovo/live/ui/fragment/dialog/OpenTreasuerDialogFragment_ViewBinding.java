// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valnovo.live.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class OpenTreasuerDialogFragment_ViewBinding implements Unbinder {
  private OpenTreasuerDialogFragment target;

  private View view7f0a0860;

  @UiThread
  public OpenTreasuerDialogFragment_ViewBinding(final OpenTreasuerDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", ImageView.class);
    view7f0a0860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTreasuerbody = Utils.findRequiredViewAsType(source, R.id.ll_treasuerbody, "field 'llTreasuerbody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenTreasuerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancle = null;
    target.llTreasuerbody = null;

    view7f0a0860.setOnClickListener(null);
    view7f0a0860 = null;
  }
}
