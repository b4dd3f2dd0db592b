/*
 * Binds SongSheetListActivity's three view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view.
 * findRequiredViewAsType fails if an id is missing or has the wrong type. unbind may run only
 * once: a second call throws because target is already null.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SongSheetListActivity_ViewBinding implements Unbinder {
  private SongSheetListActivity target;

  public SongSheetListActivity_ViewBinding(SongSheetListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SongSheetListActivity_ViewBinding(SongSheetListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SongSheetListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what makes the activity's mRefreshLayout null check in onError skip
    // views that are gone.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTxt = null;
  }
}
