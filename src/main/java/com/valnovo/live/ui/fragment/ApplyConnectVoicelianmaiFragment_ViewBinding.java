// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.ui.fragment;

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

public class ApplyConnectVoicelianmaiFragment_ViewBinding implements Unbinder {
  private ApplyConnectVoicelianmaiFragment target;

  @UiThread
  public ApplyConnectVoicelianmaiFragment_ViewBinding(ApplyConnectVoicelianmaiFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyConnectVoicelianmaiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
