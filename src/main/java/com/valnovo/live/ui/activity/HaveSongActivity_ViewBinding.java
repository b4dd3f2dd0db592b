/*
 * Binds HaveSongActivity's three view fields by id, either from the window's decor view or from a
 * given root view, and clears them again on unbind. Each lookup throws an exception naming the
 * field if the id is missing or the view is not of the expected class.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HaveSongActivity_ViewBinding implements Unbinder {
  private HaveSongActivity target;

  public HaveSongActivity_ViewBinding(HaveSongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HaveSongActivity_ViewBinding(HaveSongActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'mRecyclerView'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    HaveSongActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTxt = null;
  }
}
