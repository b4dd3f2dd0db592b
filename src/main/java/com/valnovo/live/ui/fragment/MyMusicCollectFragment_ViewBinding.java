/*
 * Assigns MyMusicCollectFragment's refresh layout and list fields to the views found by id in the
 * given root view, and sets them back to null on unbind. unbind clears the target first, so a
 * second call on the same instance throws IllegalStateException.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMusicCollectFragment_ViewBinding implements Unbinder {
  private MyMusicCollectFragment target;

  @UiThread
  public MyMusicCollectFragment_ViewBinding(MyMusicCollectFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail here rather than later in the
    // fragment.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyMusicCollectFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
