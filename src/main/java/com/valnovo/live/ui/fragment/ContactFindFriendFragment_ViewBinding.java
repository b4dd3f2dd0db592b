/*
 * Looks up the fragment's refresh layout and recycler view by id and assigns them to its fields,
 * throwing if either view is missing or has the wrong type. unbind sets both fields back to null
 * and works only once, because a second call throws IllegalStateException. After unbind,
 * refreshLayout is null, which loadData's error callback checks for.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactFindFriendFragment_ViewBinding implements Unbinder {
  private ContactFindFriendFragment target;

  public ContactFindFriendFragment_ViewBinding(ContactFindFriendFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactFindFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecycler = null;
  }
}
