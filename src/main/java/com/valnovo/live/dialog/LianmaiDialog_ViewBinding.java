// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valnovo.live.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class LianmaiDialog_ViewBinding implements Unbinder {
  private LianmaiDialog target;

  @UiThread
  public LianmaiDialog_ViewBinding(LianmaiDialog target, View source) {
    this.target = target;

    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.wait_lianmai = Utils.findRequiredViewAsType(source, R.id.wait_lianmai, "field 'wait_lianmai'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LianmaiDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_empty = null;
    target.wait_lianmai = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
