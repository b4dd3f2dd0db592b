/*
 * Binds and releases the six view fields of InviteFriendListActivity. The constructor looks up
 * each id under a root view and assigns the typed result, and unbind nulls every field exactly
 * once.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteFriendListActivity_ViewBinding implements Unbinder {
  private InviteFriendListActivity target;

  public InviteFriendListActivity_ViewBinding(InviteFriendListActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendListActivity_ViewBinding(InviteFriendListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is absent or has another view type. The quoted field
    // name identifies which binding failed.
    target.cons_invite = Utils.findRequiredViewAsType(source, R.id.cons_invite, "field 'cons_invite'", ConstraintLayout.class);
    target.invite_people_nums = Utils.findRequiredViewAsType(source, R.id.invite_people_nums, "field 'invite_people_nums'", TextView.class);
    target.invite_acounts_income = Utils.findRequiredViewAsType(source, R.id.invite_acounts_income, "field 'invite_acounts_income'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    InviteFriendListActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cons_invite = null;
    target.invite_people_nums = null;
    target.invite_acounts_income = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.ivTitleRight = null;
  }
}
