// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valnovo.live.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CommandChoiceActivity_ViewBinding implements Unbinder {
  private CommandChoiceActivity target;

  private View view7f0a06ce;

  @UiThread
  public CommandChoiceActivity_ViewBinding(CommandChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommandChoiceActivity_ViewBinding(final CommandChoiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a06ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlvMenu = Utils.findRequiredViewAsType(source, R.id.rlv_menu, "field 'rlvMenu'", RecyclerView.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommandChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlvMenu = null;
    target.rlvContent = null;

    view7f0a06ce.setOnClickListener(null);
    view7f0a06ce = null;
  }
}
