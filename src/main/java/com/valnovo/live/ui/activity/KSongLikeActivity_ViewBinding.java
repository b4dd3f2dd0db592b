/*
 * Finds the refresh layout, list and title text of KSongLikeActivity by id under a root view and
 * assigns them to its fields; unbind clears them again. Each lookup must find a view of the
 * required type.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KSongLikeActivity_ViewBinding implements Unbinder {
  private KSongLikeActivity target;

  public KSongLikeActivity_ViewBinding(KSongLikeActivity target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public KSongLikeActivity_ViewBinding(KSongLikeActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'mRecyclerView'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    KSongLikeActivity target = this.target;
    // A second unbind call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTxt = null;
  }
}
