// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.ui.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valnovo.live.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MyUpLoadVideoActivity_ViewBinding implements Unbinder {
  private MyUpLoadVideoActivity target;

  @UiThread
  public MyUpLoadVideoActivity_ViewBinding(MyUpLoadVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUpLoadVideoActivity_ViewBinding(MyUpLoadVideoActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUpLoadVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
