package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the activity's three views by ID. Each lookup throws if the view is missing or of another
 * type.
 */
public class MobilePhoneContactActivity_ViewBinding implements Unbinder {
  private MobilePhoneContactActivity target;

  public MobilePhoneContactActivity_ViewBinding(MobilePhoneContactActivity target) {
    // This form binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MobilePhoneContactActivity_ViewBinding(MobilePhoneContactActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'recyclerView'", RecyclerView.class);
    target.tbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    MobilePhoneContactActivity target = this.target;
    // unbind may run only once; a second call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tbBar = null;
  }
}
