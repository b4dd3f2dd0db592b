/*
 * Looks up the two views by id in the inflated layout and assigns them to the fragment's fields,
 * throwing if a view is missing or has the wrong type. unbind sets both fields back to null and
 * drops the fragment, so calling it a second time throws.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactFriendListFragment_ViewBinding implements Unbinder {
  private ContactFriendListFragment target;

  @UiThread
  public ContactFriendListFragment_ViewBinding(ContactFriendListFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactFriendListFragment target = this.target;
    // The target is nulled on the first call, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
