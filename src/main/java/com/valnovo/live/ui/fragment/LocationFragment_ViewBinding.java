/*
 * Connects a LocationFragment's refresh layout and list fields to views found in an inflated tree,
 * and later clears them. unbind nulls both fields and drops this binding's target, so a second
 * call throws IllegalStateException.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocationFragment_ViewBinding implements Unbinder {
  private LocationFragment target;

  public LocationFragment_ViewBinding(LocationFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or holds another view type, and the quoted field name
    // goes into that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.mRecyClerview, "field 'mRecyClerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyClerview = null;
  }
}
