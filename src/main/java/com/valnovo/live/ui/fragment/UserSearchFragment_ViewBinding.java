/*
 * Binds UserSearchFragment's refresh layout and list view by id from the source view, and nulls
 * both fields on unbind.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserSearchFragment_ViewBinding implements Unbinder {
  private UserSearchFragment target;

  @UiThread
  public UserSearchFragment_ViewBinding(UserSearchFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or has the wrong view type. The quoted field name appears in
    // that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRlvRecommendVideo = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRlvRecommendVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserSearchFragment target = this.target;
    // Guards against a second unbind, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRlvRecommendVideo = null;
  }
}
