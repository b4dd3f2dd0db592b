/*
 * Binds the three views the search activity uses, finding each by id under a root view and casting
 * it to its field's type; a missing or mistyped view fails at once with a message naming the
 * field. unbind clears those fields and the stored target, so a second unbind throws.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendSearchActivity_ViewBinding implements Unbinder {
  private FriendSearchActivity target;

  public FriendSearchActivity_ViewBinding(FriendSearchActivity target) {
    // This form binds against the window's decor view, so the activity's layout must already be
    // set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  public FriendSearchActivity_ViewBinding(FriendSearchActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.rlvSearchFriend = Utils.findRequiredViewAsType(source, R.id.rlv_searchFriend, "field 'rlvSearchFriend'", RecyclerView.class);
    target.srlSearchFriend = Utils.findRequiredViewAsType(source, R.id.srl_searchFriend, "field 'srlSearchFriend'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FriendSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rlvSearchFriend = null;
    target.srlSearchFriend = null;
  }
}
